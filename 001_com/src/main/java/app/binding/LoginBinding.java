/*
 * Holds references to the login layout's views (the etAccount and etPassword inputs, the cbAgree
 * check box, btnLogin, ivLogo, and the tvStatus and tvForgot texts) and the bindable
 * ZdzLoginViewModel for a subclass to bind. Only references are stored; no binding logic runs
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvinex.zdzact.zdzlogin.ZdzLoginViewModel;
import com.garvinex.zdzwidgets.ZdzClearableEditText;

public abstract class LoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final AppCompatCheckBox cbAgree;

    @NonNull
    public final EditText etPassword;

    /**
     * Declared with the custom ZdzClearableEditText type, while etPassword is a plain EditText.
     */
    @NonNull
    public final ZdzClearableEditText etAccount;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvForgot;

    // variables
    @Bindable
    public ZdzLoginViewModel viewModel;

    /**
     * The views arrive already found by the subclass and are stored as given; localFieldCount is
     * passed unchanged to ViewDataBinding.
     */
    public LoginBinding(Object bindingComponent, View root, int localFieldCount
        , TextView tvStatus
        , Button btnLogin
        , AppCompatCheckBox cbAgree
        , EditText etPassword
        , com.garvinex.zdzwidgets.ZdzClearableEditText etAccount
        , ImageView ivLogo
        , TextView tvForgot
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvStatus = tvStatus;
        this.btnLogin = btnLogin;
        this.cbAgree = cbAgree;
        this.etPassword = etPassword;
        this.etAccount = etAccount;
        this.ivLogo = ivLogo;
        this.tvForgot = tvForgot;
    }
}
