/*
 * Builds a feedback dialog in code: a title, three radio buttons for the kind, a text box and a
 * submit button. Submitting forwards the checked kind and the trimmed text to the view model, then
 * closes the dialog.
 */
package lib.app.widget.popup;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlabex.utils.ToastUtils;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.garvinex.zdzbeans.ZdzVideosEntity;

/**
 * Feedback on the video: a kind (1 can't play, 2 stutters, 3 other) and a text, sent through the
 * view model's submitFeedback.
 */
public class OptionsDialog extends Dialog {
    private static final String[] TYPES = {"无法播放", "播放卡顿", "其他问题"};

    public OptionsDialog(Activity activity, ZdzDetailViewModel viewModel, ZdzVideosEntity entity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView title = new TextView(activity);
        // A null entity leaves only the prefix.
        title.setText("反馈：" + (entity == null ? "" : entity.getTitle()));
        root.addView(title);
        RadioGroup types = new RadioGroup(activity);
        for (int i = 0; i < TYPES.length; i++) {
            RadioButton type = new RadioButton(activity);
            // Ids start at 1, so the checked id is the kind code itself; for example, the second
            // button (i = 1) gets id 2.
            type.setId(i + 1);
            type.setText(TYPES[i]);
            types.addView(type);
        }
        // Id 1 is checked by default, so a kind is already chosen before the user picks one.
        types.check(1);
        root.addView(types);
        EditText content = new EditText(activity);
        content.setHint("请描述遇到的问题");
        root.addView(content);
        Button submit = new Button(activity);
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // Blank or whitespace-only text shows a toast and returns, leaving the dialog open.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请描述遇到的问题");
                return;
            }
            viewModel.submitFeedback(types.getCheckedRadioButtonId(), text, "");
            dismiss();
        });
        root.addView(submit);
        setContentView(root);
    }
}
