package com.lib.utils;

import com.solririo.cons.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The checks that the login, plate and card forms make before they send anything. */
@RunWith(RobolectricTestRunner.class)
public class RegexValidateUtilTest {

    @Test
    public void phone() {
        assertTrue(RegexValidateUtil.checkMobileNumber("13912345678"));
        assertTrue(RegexValidateUtil.checkMobileNumber("19912345678"));
        for (String bad : new String[]{"12912345678", "1391234567", "139123456789", "1391234567a", "", null})
            assertFalse(bad, RegexValidateUtil.checkMobileNumber(bad));
    }

    /** Every plate that the bind screen's province and letter keys make passes; other forms don't. */
    @Test
    public void plate() {
        for (String p : C.provinceList) {
            if (p.isEmpty() || "港澳学".contains(p)) continue;
            assertTrue(p, RegexValidateUtil.checkCarNumber(p + "D12345"));
        }
        for (String k : C.letterList_one) assertTrue(k, RegexValidateUtil.checkCarNumber("闽Z" + k + k + k + k + k));
        for (String k : C.letterList_two) if (!k.isEmpty()) assertTrue(k, RegexValidateUtil.checkCarNumber("闽" + k + "1234" + k));
        assertTrue(RegexValidateUtil.checkCarNumber("粤Z1234港"));
        for (String bad : new String[]{"闽D1234", "闽D123456", "闽d12345", "闽112345", "港D12345", "D12345闽", null})
            assertFalse(bad, RegexValidateUtil.checkCarNumber(bad));
    }

    /** The card form's reserved phone: digits only. */
    @Test
    public void cardPhoneNumber() {
        assertTrue(RegexValidateUtil.checkNumber("13912345678"));
        for (String bad : new String[]{"139 1234 5678", "139-12345678", "", null})
            assertFalse(bad, RegexValidateUtil.checkNumber(bad));
    }
}
