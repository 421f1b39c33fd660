/*
 * Lets the user type a parking-ticket code and submit it to the server. init sets this fragment as
 * click listener for the back button and submit text, while onViewCreated moves the cursor to the
 * end of the input, switches the submit background as the text becomes empty or non-empty, and
 * opens the soft keyboard 300 ms later. Submitting a non-empty code calls addTicket, which builds
 * the request URL through InterfaceManager, shows a loading view and reports success, rejection or
 * network failure with a message; only success also closes the page.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.lib.utils.WindowSoftInput;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;
import com.solririo.utils.TextChangeListener;

public class TicketExchangeFragment extends BaseFragment implements View.OnClickListener
{

    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.ed_exchange)
    EditText mEdExchange;
    @Bind(R.id.tv_exchange)
    TextView mTvExchange;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_ticket_exchange;
    }

    @Override
    public void init(View v)
    {
        initView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Places the cursor after any text already in the field instead of at its start.
        mEdExchange.setSelection(mEdExchange.getText().length());
        mEdExchange.addTextChangedListener(new TextChangeListener()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                super.onTextChanged(s, start, before, count);
                int length = s.toString().length();
                // Only empty versus non-empty matters: any length above zero gets the active
                // background, zero the gray one.
                if (length != 0)
                {
                    mTvExchange.setBackgroundResource(R.drawable.btn_round_click);
                } else
                {
                    mTvExchange.setBackgroundResource(R.drawable.btn_round_gray_click);
                }
            }
        });
        // The keyboard for the input is requested 300 ms after the view is created rather than at
        // once.
        mEdExchange.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                WindowSoftInput.show(getActivity(), mEdExchange);
            }
        }, 300);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_exchange:
                String ticket = mEdExchange.getText().toString();
                // An empty code is ignored without a message, matching the gray submit background.
                if (ticket.length() != 0)
                {
                    addTicket(ticket);
                }
                break;
            case R.id.im_back:
                closeFragment();
                break;
        }
    }

    /**
     * 关闭当前页面
     */
    private void closeFragment()
    {
        // The keyboard is hidden before the back stack is popped, so it is closed as the page goes
        // away.
        WindowSoftInput.hide(getActivity(), mEdExchange);
        getFragmentManager().popBackStack();
    }

    private void addTicket(String value)
    {
        String url = InterfaceManager.requestParkTicketAdd(getActivity(), value);
        LoadingView.show(getActivity(), 0, null);
        // Only the success callback closes the page; the false and error branches leave the
        // entered code in place for another try.
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>()
        {
            @Override
            public void onSuccessTrue(String json)
            {

                T.success(getActivity(), "停车券添加成功!");
                closeFragment();
            }

            @Override
            public void onSuccessFalse(String message)
            {
                // Any false result shows the already-used message, whatever text the server sent
                // back in message.
                T.fail(getActivity(), "该停车券已使用!");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                super.onErrorResponse(volleyError);
                T.fail(getActivity(), "网络异常，请稍后重试!");
            }
        });
    }

    private void initView()
    {
        mImBack.setOnClickListener(this);
        mTvTitle.setText("兑换停车券");
        mTvExchange.setOnClickListener(this);
    }
}
