/*
 * Registration screen that binds its layout to ZdzRegisterViewModel, puts focus and the soft
 * keyboard on the code field, and keeps the submit button enabled only while the view model's
 * account, password and confirmPassword values are all non-empty. View model events drive it: two
 * events switch masking on the account and password inputs, and the submit event hides the
 * keyboard and calls register(). The agreement line gets two coloured clickable spans that open
 * ZdzWebsiteActivity with the user and privacy protocol URLs from Constant.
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
import androidx.core.content.ContextCompat;

import lib.mvvm.utils.StatusBarUtil;
import app.binding.RegisterFragmentBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzact.zdzwebsite.ZdzWebsiteActivity;
import com.garvinex.zdzbeans.Constant;

public class ZdzRegisterActivity extends BaseAt<RegisterFragmentBinding, ZdzRegisterViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.zdz_activity_register;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ZdzRegisterViewModel initViewModel() {
        return new ZdzRegisterViewModel(BaseApp.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void initData() {
        super.initData();
        KeyboardUtils.showSoftInput(binding.codeInput);
        // A single watcher instance serves all three inputs; afterTextChanged reads the view
        // model's values rather than the edited text, so a change in any field re-checks every
        // field.
        InputTextWatcher textWatcher = new InputTextWatcher();
        binding.codeInput.addTextChangedListener(textWatcher);
        binding.accountInput.addTextChangedListener(textWatcher);
        binding.passwordInput.addTextChangedListener(textWatcher);
        setupAgreementText();
    }

    public void setupAgreementText(){
        final String str = "我已阅读并同意" + "\u300a用户协议" +"\u300b" +
                "和" +"\u300a隐私政策"+ "\u300b";
        SpannableString spannableString = new SpannableString(str);
        Constant constant = Constant.INSTANCE;
        WebLinkSpan userSpan = new WebLinkSpan(constant.getProtocol_user(),"用户协议");
        WebLinkSpan privateSpan = new WebLinkSpan(constant.getProtocol_private(),"隐私政策");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.register_username_text_focus_color));//高亮字体颜色
        ForegroundColorSpan privateColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.register_username_text_focus_color));
        // Each bracketed title is 6 chars: the opening bracket, 4 characters and the closing
        // bracket. The prefix before it is 7 chars, so the user span covers 7 to 13, "和" sits at
        // 13, and the privacy span covers 14 to 20, the end of the 20-char string.
        int userStartIndex = str.indexOf("\u300a用户协议\u300b"); // 用户协议 开始下标位置
        int lengthName = 6; // 带书名号的用户协议及隐私政策字符串长度
        int userLastIndex = userStartIndex + lengthName; // 用户协议 结束下标位置
        int privateStartIndex = str.indexOf("\u300a隐私政策\u300b"); // 隐私政策 开始下标位置
        int privateLastIndex = privateStartIndex + lengthName; // 隐私政策 结束下标位置
        // Colour comes from these ForegroundColorSpans because WebLinkSpan.updateDrawState never
        // calls super, so the clickable spans add no link colour of their own.
        spannableString.setSpan(colorSpan, userStartIndex, userLastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//用户协议
        spannableString.setSpan(privateColorSpan, privateStartIndex, privateLastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//隐私政策
        spannableString.setSpan(userSpan, userStartIndex, userLastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//用户协议
        spannableString.setSpan(privateSpan, privateStartIndex, privateLastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//隐私政策
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
        // and onClick would never fire.
        binding.agreeCheck.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreeCheck.setHighlightColor(Color.parseColor("#36969696"));//设置点击后的颜色
        binding.agreeCheck.setText(spannableString);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // These observers are not bound to the activity lifecycle, and the emitted item is passed
        // on but never read by the handlers.
        viewModel.togglePasswordEvent.observeForever(item -> {
            togglePasswordVisibility(item);
        });
        viewModel.toggleConfirmEvent.observeForever(item -> {
            toggleConfirmVisibility(item);
        });

        viewModel.submitEvent.observeForever(item -> {
            onRegisterResult(item);
        });
    }


    /**
     * Hides the keyboard before delegating registration to the view model, which reads its own
     * bound fields.
     */
    private void onRegisterResult(Object value) {
        KeyboardUtils.hideSoftInput(this);
        viewModel.register();
    }


    //切换密码框文本显隐
    private void togglePasswordVisibility(Object value) {
        // The check is an exact match on this combined value. The masked branch sets only the
        // variation bit with no class bit, so the value no longer matches, and the next call takes
        // the else branch and masks again.
        int hiddenType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        if (binding.accountInput.getInputType() == hiddenType) {
            // 去掉文本类别后内容以明文显示
            binding.accountInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.eyeIcon.setImageResource(R.drawable.eye_opened);
        } else {
            binding.accountInput.setInputType(hiddenType);
            binding.eyeIcon.setImageResource(R.drawable.eye_closed);
        }
        // Changing the input type can reset the cursor, so it is moved back to the end. The
        // trimmed length is used, so for "ab " the cursor lands at 2, before the trailing space;
        // empty or all-space text is skipped.
        if (!TextUtils.isEmpty(binding.accountInput.getText().toString().trim())){
            binding.accountInput.setSelection(binding.accountInput.getText().toString().trim().length());
        }
    }
    //切换密码框文本显隐
    private void toggleConfirmVisibility(Object value) {
        // Same toggle as for the account field, applied to passwordInput, with clearIcon showing
        // the eye state.
        int hiddenType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        if (binding.passwordInput.getInputType() == hiddenType) {
            // 去掉文本类别后内容以明文显示
            binding.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.clearIcon.setImageResource(R.drawable.eye_opened);
        } else {
            binding.passwordInput.setInputType(hiddenType);
            binding.clearIcon.setImageResource(R.drawable.eye_closed);
        }
        if (!TextUtils.isEmpty(binding.passwordInput.getText().toString().trim())){
            binding.passwordInput.setSelection(binding.passwordInput.getText().toString().trim().length());
        }
    }


    public class InputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Enables submit only when all three values have at least one character. Whitespace
            // counts, since nothing is trimmed here.
            if (viewModel.account.get().length() > 0 && viewModel.password.get().length() > 0 && viewModel.confirmPassword.get().length() > 0){
                binding.submitButton.setEnabled(true);
                binding.submitButton.setBackground(getResources().getDrawable(R.drawable.bg_shape_login_can_login_btn));
            }else {
                binding.submitButton.setEnabled(false);
                binding.submitButton.setBackground(getResources().getDrawable(R.drawable.bg_shape_code_login_can_login_btn_unable));
            }
        }
    }

    //点击子文本
    public class WebLinkSpan extends ClickableSpan {
        /**
         * Protocol URL from Constant, handed unchanged to the web page activity on click.
         */
        public String url;
        public String title;

        public WebLinkSpan(String url, String title) {
            this.url = url;
            this.title = title;
        }

        /**
         * Opens the in-app web page for this span's URL, using its title.
         */
        @Override
        public void onClick(@NonNull View view) {
            //跳转h5页面
            ZdzWebsiteActivity.invoke(view.getContext(),url,title);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only removes the underline; super is not called, so the default link colour is not
            // applied.
            ds.setUnderlineText(false);//去掉下划线
        }
    }
}
