package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.garvinex.zdzact.zdzmine.ZdzMineViewModel;
import com.violetele.zdvod.R;

/**
 * Asks for a friend's invite code; confirming hands it to the view model, which binds it and
 * closes this dialog when the request ends.
 */
public class InviteDialog extends Dialog {
    public final ZdzMineViewModel viewModel;

    public InviteDialog(Activity activity, ZdzMineViewModel viewModel) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdz_dialog_invite_code);
        EditText codeInput = findViewById(R.id.et_invite_code);
        findViewById(R.id.tv_invite_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_invite_confirm).setOnClickListener(v ->
                viewModel.bindInviteCode(this, codeInput.getText().toString().trim()));
    }
}
