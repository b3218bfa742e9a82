/*
 * Lets a logged-in user with the paid voice feature type a command, sends it to
 * SpeechService.understand on confirm and closes. Users not logged in are sent to login, and those
 * without the feature see a toast; both cases finish before any view is built. The understood
 * answer is kept in a field and handed to AiUiMessageUtil only in onDestroy.
 */
package com.norbenor.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norbenor.manager.UserManager;
import com.norbenor.utils.AiUiMessageUtil;
import com.norbenor.utils.YToast;

import org.json.JSONObject;

import standin.aiui.SpeechService;

/**
 * 语音指令（首页、播放器的麦克风按钮）：语音功能付费开通（vipAiUi）。
 * 说出的指令交给语音服务识别，本页关闭后把识别结果交给 AiUiMessageUtil，由下面的页面执行。
 */
public class OculukSearchActivity extends AppCompatActivity {

    /**
     * Stays null when the page closes without a confirm, so nothing is forwarded.
     */
    private JSONObject answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserManager.getInstance().isLogin()) {
            JumpUtils.jumpLogin(this);
            finish();
            return;
        }
        if (!UserManager.getInstance().vipAiUi()) {
            YToast.longToast(this, "语音功能需付费开通，请到【个人中心】开通");
            finish();
            return;
        }
        EditText et = new EditText(this);
        et.setHint("小火小火 播放北国之春");
        Button btn = new Button(this);
        btn.setText("确定");
        btn.setOnClickListener(v -> {
            answer = SpeechService.understand(et.getText().toString());
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(et);
        root.addView(btn);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 本页已出栈，指令作用于当前页面
        if (answer != null) {
            AiUiMessageUtil.getUtil().checkMessage(answer);
        }
    }
}
