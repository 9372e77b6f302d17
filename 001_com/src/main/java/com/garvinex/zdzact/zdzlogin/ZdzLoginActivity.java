/*
 * Login screen: it hides one view-model element when the cache already holds a user with an
 * account, turns the login button on only while both fields hold text, switches the password field
 * between masked and shown, and renders the agreement line with two tappable titles. Android calls
 * onCreate, and the base class is expected to call initData and initViewObservable during setup,
 * so binding and viewModel must be in place before this class uses them. One watcher serves both
 * text fields, and the view model's observable fields carry the state the watcher and the toggle
 * read.
 */
package com.garvinex.zdzact.zdzlogin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import app.binding.LoginBindingImpl;
import app.ads.CacheHelper;
import lib.mvvm.utils.StatusBarUtil;

import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzact.zdzwebsite.ZdzWebsiteActivity;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzUserInfo;
import com.qq.e.R;

public class ZdzLoginActivity extends BaseAt<LoginBindingImpl, ZdzLoginViewModel> {

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this, true);
        // A cached user with a non-empty account sets tabIndex to View.GONE; no cache, or an empty
        // account, leaves it at the view model's default.
        ZdzUserInfo user = CacheHelper.read(BaseApp.getInstance(), ZdzUserInfo.class);
        if (user != null && !TextUtils.isEmpty(user.getAccount())) {
            viewModel.tabIndex.set(View.GONE);
        }
    }

    @Override
    public int initVariableId() {
        // Binding variable id the view model is bound under; the item bindings in the other view
        // models pass the same id.
        return 10;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.violetele.zdvod.R.layout.sai_activity_login;
    }

    @Override
    public ZdzLoginViewModel initViewModel() {
        return new ZdzLoginViewModel(BaseApp.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
        // A single watcher is added to both fields, because the button state depends on both
        // values together.
        SaiLoginTextWatcher saiLoginTextWatcher = new SaiLoginTextWatcher();
        binding.etAccount.addTextChangedListener(saiLoginTextWatcher);
        binding.etPassword.addTextChangedListener(saiLoginTextWatcher);
        // Runs after the listeners are added, so the agreement text is built once per initData
        // call.
        initProtocolText();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.tvAppName.setText(getString(R.string.app_name));
        viewModel.togglePasswordTrigger.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Masked is exactly TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD;
                // any other input type takes the else branch and becomes masked.
                if (binding.etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    // Dropping the text class leaves only the variation bits, and the icon
                    // switches to the show drawable.
                    binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivPasswordToggle.setImageResource(com.violetele.zdvod.R.drawable.icon_login_password_show);
                    if (!TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
                        // Moves the cursor to the end of the trimmed text; with trailing spaces it
                        // lands before them, and for blank text the move is skipped.
                        binding.etPassword.setSelection(binding.etPassword.getText().toString().trim().length());
                    }
                } else {
                    binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivPasswordToggle.setImageResource(com.violetele.zdvod.R.drawable.icon_login_password_hint);
                    if (!TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
                        binding.etPassword.setSelection(binding.etPassword.getText().toString().trim().length());
                    }
                }
            }
        });
    }


    public class SaiLoginTextWatcher implements TextWatcher {

        // beforeTextChanged
        // 在某段文字改变之前回调
        // 在用户设置的文字发生变化前将原本显示于屏幕上的文字再回调一次
        @Override
        public void beforeTextChanged(CharSequence s,
                                      int start,
                                      int count,
                                      int after) {

        }

        // onTextChanged
        // 在某段文字改变之后回调（改变后的新文字）
        // 在用户设置的文字发生变化后回调一次
        @Override
        public void onTextChanged(CharSequence s,
                                  int start,
                                  int before,
                                  int count) {

        }

        // afterTextChanged
        // 在某段文字改变之后回调（改变后的整段文字）
        // 在用户设置的文字发生变化后回调一次
        @Override
        public void afterTextChanged(Editable s) {

            // Reads the view model's account and password rather than the Editable s, so it needs
            // both fields already holding the typed text from both boxes when this runs.
            if (viewModel.account.get().length() > 0 && viewModel.password.get().length() > 0) {
                binding.btnLogin.setEnabled(true);
                binding.btnLogin.setBackground(getResources().getDrawable(com.violetele.zdvod.R.drawable.sai_sp_primary_corner));
            } else {
                binding.btnLogin.setEnabled(false);
                binding.btnLogin.setBackground(getResources().getDrawable(com.violetele.zdvod.R.drawable.sai_sp_corner_grey));
            }
        }
    }

    public void initProtocolText() {
        // Offsets for the spans below: the prefix is 7 characters and each bracketed title is 6,
        // so 《用户协议》 spans 7 to 13, 和 sits at 13, and 《隐私政策》 spans 14 to 20.
        String text = "我已阅读并同意" + "《用户协议》" + "和" + "《隐私政策》";
        SpannableString spannableString = new SpannableString(text);
        LoginProtocolSpan userSpan = new LoginProtocolSpan(Constant.INSTANCE.getProtocol_user(),"用户协议");
        LoginProtocolSpan privateSpan = new LoginProtocolSpan(Constant.INSTANCE.getProtocol_private(),"隐私政策");
        ForegroundColorSpan userColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.violetele.zdvod.R.color.colorPrimary));
        ForegroundColorSpan privateColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.violetele.zdvod.R.color.colorPrimary));
        // The spans are placed by searching the built text, so a change to any of these strings
        // moves them with it, provided each title still occurs in the text.
        int startUser = text.indexOf("《用户协议》");
        int endUser = startUser + "《用户协议》".length();
        int startPrivacy = text.indexOf("《隐私政策》");
        int endPrivacy = startPrivacy + "《隐私政策》".length();
        spannableString.setSpan(userColorSpan, startUser, endUser, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privateColorSpan, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Colour span and click span cover the same range, so the coloured part is exactly the
        // tappable part.
        spannableString.setSpan(userSpan, startUser, endUser, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privateSpan, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvProtocol.setHighlightColor(Color.parseColor("#36969696"));
        binding.tvProtocol.setText(spannableString);
    }

    /**
     * Click span that opens the given address in the web page activity, with the title passed
     * along.
     */
    public class LoginProtocolSpan extends ClickableSpan {
        public String protocolUrl;
        public String protocolTitle;

        public LoginProtocolSpan(String url, String title){
            super();
            protocolUrl = url;
            protocolTitle = title;
        }
        @Override
        public void onClick(@NonNull View widget) {
            ZdzWebsiteActivity.invoke(widget.getContext(), protocolUrl, protocolTitle);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super.updateDrawState is not called, so the span applies neither the link colour nor
            // the underline; the colour comes only from the ForegroundColorSpan set beside it.
            ds.setUnderlineText(false);//去掉下划线
        }
    }

}
