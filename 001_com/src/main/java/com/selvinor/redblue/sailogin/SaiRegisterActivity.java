/*
 * Runs the registration screen on top of SaiRegisterViewModel. initData attaches one shared
 * watcher to the account, password and confirmation fields, and builds the tappable agreement
 * text. The register button is enabled and drawn in the primary style only while all three fields
 * are non-empty. initViewObservable subscribes to three view model events. The two toggle events
 * switch a field between hidden and visible password input and swap its eye icon. The submit event
 * hides the keyboard and calls the view model's login. Each agreement link opens
 * SaiWebsiteActivity with its own URL and title.
 */
package com.selvinor.redblue.sailogin;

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

import lib.app.databinding.SaiActivityRegisterBinding;
import lib.mvvm.utils.StatusBarUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.selvinor.base.BaseApp;
import com.selvinor.base.BaseAt;
import com.selvinor.redblue.saiwebsite.SaiWebsiteActivity;
import com.selvinor.saibeans.Constant;
import com.violetele.zdvod.R;

public class SaiRegisterActivity extends BaseAt<SaiActivityRegisterBinding, SaiRegisterViewModel> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent with dark icons so it stays readable over the light
        // page.
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkFont(this);
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.sai_activity_register;
    }

    @Override
    public SaiRegisterViewModel initViewModel() {
        return new SaiRegisterViewModel(BaseApp.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
        KeyboardUtils.j(binding.etAccount);
        // One watcher serves all three fields because afterTextChanged works from the view model's
        // current values, not from the field that changed.
        RegisterTextWatcher registerTextWatcher = new RegisterTextWatcher();
        binding.etAccount.addTextChangedListener(registerTextWatcher);
        binding.etPassword.addTextChangedListener(registerTextWatcher);
        binding.etConfirmPassword.addTextChangedListener(registerTextWatcher);
        initProtocolText();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 开启或关闭密码明文显示开关
        viewModel.passwordToggleEvent.observeForever(value -> {
            togglePasswordVisibility(value);
        });
        // 开启或关闭确认密码明文显示开关
        viewModel.confirmPasswordToggleEvent.observeForever(value -> {
            toggleConfirmPasswordVisibility(value);
        });
        // 完成按钮
        viewModel.submitEvent.observeForever(value -> {
            hideKeyboardAndSubmit(value);
        });
    }

    private void togglePasswordVisibility(Object value) {
        // The field counts as hidden only when its input type equals exactly text|password; any
        // other type, including the visible variation, goes to the else branch and is made hidden.
        if (binding.etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.ivPasswordToggle.setImageResource(R.drawable.icon_login_password_show);
            // Puts the cursor back at the end of the trimmed text after the type change; with
            // trailing spaces it lands before them, e.g. "abc  " puts it at 3.
            if (!TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
                binding.etPassword.setSelection(binding.etPassword.getText().toString().trim().length());
            }
        } else {
            binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivPasswordToggle.setImageResource(R.drawable.icon_login_password_hint);
            if (!TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
                binding.etPassword.setSelection(binding.etPassword.getText().toString().trim().length());
            }
        }
    }

    /**
     * Works the same as togglePasswordVisibility, but for the confirmation field and its own icon.
     */
    private void toggleConfirmPasswordVisibility(Object value) {
        if (binding.etConfirmPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            binding.etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.ivConfirmPasswordToggle.setImageResource(R.drawable.icon_login_password_show);
            if (!TextUtils.isEmpty(binding.etConfirmPassword.getText().toString().trim())) {
                binding.etConfirmPassword.setSelection(binding.etConfirmPassword.getText().toString().trim().length());
            }
        } else {
            binding.etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivConfirmPasswordToggle.setImageResource(R.drawable.icon_login_password_hint);
            if (!TextUtils.isEmpty(binding.etConfirmPassword.getText().toString().trim())) {
                binding.etConfirmPassword.setSelection(binding.etConfirmPassword.getText().toString().trim().length());
            }
        }
    }

    /**
     * Hides the keyboard first, then passes to the view model's login, which works from the bound
     * field values.
     */
    private void hideKeyboardAndSubmit(Object value) {
        KeyboardUtils.e(this);
        viewModel.login();
    }
    public class RegisterTextWatcher implements TextWatcher {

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

            // Checks the view model's fields rather than s, e.g. account "a", password "b",
            // confirmation "" gives a disabled, grey button.
            if (viewModel.account.get().length() > 0 && viewModel.password.get().length() > 0 && viewModel.confirmPassword.get().length() > 0) {
                binding.btnRegister.setEnabled(true);
                binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.sai_sp_primary_corner));
            } else {
                binding.btnRegister.setEnabled(false);
                binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.sai_sp_corner_grey));
            }
        }
    }


    public void initProtocolText() {
        // The link ranges are found with indexOf on this same string, so the bracketed titles here
        // must match the ones searched for below.
        String text = "我已阅读并同意" + "《用户协议》" + "和" + "《隐私政策》";
        SpannableString spannableString = new SpannableString(text);
        RegisterProtocolSpan userSpan = new RegisterProtocolSpan(Constant.INSTANCE.getProtocol_user(),"用户协议");
        RegisterProtocolSpan privateSpan = new RegisterProtocolSpan(Constant.INSTANCE.getProtocol_private(),"隐私政策");
        ForegroundColorSpan userColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
        ForegroundColorSpan privateColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
        // The prefix is 7 characters and each bracketed title is 6, so the user link covers 7 to
        // 13 and the privacy link covers 14 to 20, with "和" at 13.
        int startUser = text.indexOf("《用户协议》");
        int endUser = startUser + "《用户协议》".length();
        int startPrivacy = text.indexOf("《隐私政策》");
        int endPrivacy = startPrivacy + "《隐私政策》".length();
        // Each range gets a colour span and a clickable span; the clickable span's draw state does
        // not set a colour, so the ForegroundColorSpan gives the text its primary colour.
        spannableString.setSpan(userColorSpan, startUser, endUser, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privateColorSpan, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userSpan, startUser, endUser, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privateSpan, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes taps to the ClickableSpans; without it onClick never fires.
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the tint drawn behind a link while it is pressed.
        binding.tvProtocol.setHighlightColor(Color.parseColor("#36969696"));
        binding.tvProtocol.setText(spannableString);
    }

    /**
     * One instance per link, holding the URL and the title that are passed on to the web page when
     * it is tapped.
     */
    public class RegisterProtocolSpan extends ClickableSpan {
        public String protocolUrl;
        public String protocolTitle;

        public RegisterProtocolSpan(String url, String title){
            super();
            protocolUrl = url;
            protocolTitle = title;
        }
        @Override
        public void onClick(@NonNull View widget) {
            SaiWebsiteActivity.invoke(widget.getContext(), protocolUrl, protocolTitle);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Because super is not called, the default link colour is not applied either, so the
            // colour comes only from the ForegroundColorSpan.
            ds.setUnderlineText(false);//去掉下划线
        }
    }
}
