/*
 * Inflates the security fragment's layout into a bare activity and drives its RoundInputView with
 * key events, recording every text change that a TextChangeListener sees.
 */
package custom.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.solririo.fourthvs.R;
import com.solririo.utils.TextChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RoundInputViewTest {

    /** The pay password box of the security screen takes six digits from the keys, tells each change, and clearPwdCircle empties it. */
    @Test
    public void takesSixDigitsReportsThemAndClears() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View screen = a.getLayoutInflater().inflate(R.layout.fragment_setting_security, null);
        a.setContentView(screen);
        RoundInputView pin = (RoundInputView) screen.findViewById(R.id.roundInputView);
        List<String> told = new ArrayList<>();
        pin.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                told.add(s.toString());
            }
        });

        // Eight keys go in: the letter A is dropped because it is not a digit, and 7 is dropped
        // because six digits already fill the box.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_3,
                KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7}) {
            pin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            pin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("123456", pin.getText().toString());
        // There is one report per accepted digit, so the refused keys leave no trace in the
        // listener.
        assertEquals(List.of("1", "12", "123", "1234", "12345", "123456"), told);

        pin.clearPwdCircle();
        assertEquals("", pin.getText().toString());
        // Clearing is reported too, as an empty text.
        assertEquals("", told.get(told.size() - 1));
    }
}
