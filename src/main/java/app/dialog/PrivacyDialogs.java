/*
 * Shows the app's consent and permission prompts and styles their links and buttons.
 * showPrivacyDialog fills its text with two PolicySpan links made by createLinkText, and clicking
 * either link opens the user agreement or the privacy page through BFYMethod.openUrl.
 * showWelcomeDialog reuses the same layout with plain text and relabeled buttons.
 * showPermissionDialog picks its text from permissionType and records in SPUtils that type 1 was
 * shown. All three run the same chain of calls on d_2, send tvKnow and tvRefuse taps to the
 * DialogCallback's onConfirm and onCancel, and give both buttons the press-scale effect from
 * addPressScaleEffect.
 */
package app.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.r93.nlmw.umq.R;

import com.blankj.utilcode.util.SPUtils;

import m.a.a.c_2;
import m.a.a.d_2;
import m.a.a.f_2;

public class PrivacyDialogs {
    /**
     * Link span whose click opens one of two policy pages and whose text is drawn in a fixed color
     * with an underline.
     */
    public static class PolicySpan extends ClickableSpan {
        public Context context;
        public int color;
        /**
         * Time of the last accepted click in milliseconds; each span keeps its own, so the two
         * links are debounced separately.
         */
        public long lastClickTime = 0;
        /**
         * 1 selects the user agreement; any other value selects the privacy policy.
         */
        public int URLType;

        public PolicySpan(Context context, int color, int URLType) {
            this.context = context;
            this.color = color;
            this.URLType = URLType;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Clicks within 1000 ms of the last accepted one are dropped without updating
            // lastClickTime: after a click accepted at 5000, one at 5600 is ignored (600 < 1000)
            // and one at 6100 opens the page again.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // context is cast to BFYBaseActivity, so the span must be built with such an activity
            // or the click throws ClassCastException.
            if (URLType == 1) {
                BFYMethod.openUrl((BFYBaseActivity)context, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
            } else {
                BFYMethod.openUrl((BFYBaseActivity) context, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super runs first so the color and underline set below override the defaults it
            // applies.
            super.updateDrawState(ds);
            // 将字体颜色赋值为自定义颜色
            ds.setColor(color);
            // 显示下划线
            ds.setUnderlineText(true);
            // 清除阴影
            ds.clearShadowLayer();
        }
    }

    @NonNull
    public static SpannableString createLinkText(Context context, String text, int URLType) {
        // The span covers the whole text, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps text
        // later inserted at either edge outside the span, so appending more text to a builder does
        // not widen the link.
        SpannableString spannableString = new SpannableString(text);
        PolicySpan privacySpan = new PolicySpan(context, ContextCompat.getColor(context, R.color.white), URLType);
        spannableString.setSpan(privacySpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //温馨提示弹窗
    public static void showPrivacyDialog(Context context, DialogCallback callback) {
        d_2.a(context)
                .b(R.layout.dialog_warm_tip)
                .b(false)
                .a(false)
                .a(context.getResources().getColor(R.color.black_30))
                .d(Gravity.CENTER)
                .a(1000L)
                .a(new f_2.m_2() {
                    @Override
                    public Animator a(View view) {
                        return c_2.b(view);
                    }

                    @Override
                    public Animator b(View view) {
                        return c_2.a(view);
                    }
                })
                .b(R.id.tvKnow, (dialog, view) ->
                        callback.onConfirm())
                .b(R.id.tvRefuse, (dialog, view) ->
                        callback.onCancel())
                .a(holder -> {
                    TextView tvContent = holder.c(R.id.tvContent);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    // Text order: intro, link with URLType 1 (user agreement), "和", link with
                    // URLType 2 (privacy, as any type other than 1 opens it), then the closing
                    // sentence.
                    spannableStringBuilder.append("为保证正常使用，需要获取部分权限 并同意相关");
                    spannableStringBuilder.append(createLinkText(context, "《用户协议》", 1));
                    spannableStringBuilder.append("和");
                    spannableStringBuilder.append(createLinkText(context, "《隐私政策》", 2));
                    spannableStringBuilder.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。");

                    tvContent.setMovementMethod(LinkMovementMethod.getInstance()); // 必须设置否则点击事件不会起效
                    tvContent.setHighlightColor(Color.TRANSPARENT); // 设置点击后颜色为透明，否则会一直出现高亮
                    tvContent.setText(spannableStringBuilder);

                    TextView tvKnow = holder.c(R.id.tvKnow);
                    TextView tvRefuse = holder.c(R.id.tvRefuse);
                    addPressScaleEffect(tvRefuse);
                    addPressScaleEffect(tvKnow);
                })
                .b();
    }

    //温馨提示二次确认弹窗
    public static void showWelcomeDialog(Context context, DialogCallback callback) {
        // Same layout and settings as showPrivacyDialog, except that tvRefuse is registered
        // through a(...) instead of b(...); its handler still calls onCancel.
        d_2.a(context).b(R.layout.dialog_warm_tip)
                .b(false)
                .a(false)
                .a(context.getResources().getColor(R.color.black_30))
                .d(Gravity.CENTER)
                .a(1000L)
                .a(new f_2.m_2() {
                    @Override
                    public Animator a(View view) {
                        return c_2.b(view);
                    }

                    @Override
                    public Animator b(View view) {
                        return c_2.a(view);
                    }
                })
                .b(R.id.tvKnow, (dialog, view) ->
                        callback.onConfirm())
                .a(R.id.tvRefuse, (dialog, view) ->
                        callback.onCancel())
                .a(holder -> {
                    TextView tvContent = holder.c(R.id.tvContent);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance()); // 必须设置否则点击事件不会起效
                    tvContent.setHighlightColor(Color.TRANSPARENT); // 设置点击后颜色为透明，否则会一直出现高亮
                    // Plain String with no PolicySpan, so the agreement titles in it are not
                    // clickable and the movement method has no links to act on.
                    tvContent.setText("我们非常重视对您个人信息的保护，承诺严格按照《用户协议》和《隐私政策》保护及处理您的信息。如果您不同意该政策，很遗憾，我们将无法为您提供服务。");


                    TextView tvKnow = holder.c(R.id.tvKnow);
                    TextView tvRefuse = holder.c(R.id.tvRefuse);
                    // Only the labels change: tvKnow ("view again") still calls onConfirm and
                    // tvRefuse ("exit app") still calls onCancel, so the caller decides what each
                    // tap leads to.
                    tvKnow.setText("再次查看");
                    tvRefuse.setText("退出软件");
                    addPressScaleEffect(tvRefuse);
                    addPressScaleEffect(tvKnow);
                })
                .b();
    }

    //弹窗接口
    public interface DialogCallback {
        /**
         * Called when tvKnow is tapped in any of the three dialogs.
         */
        void onConfirm();

        /**
         * Called when tvRefuse is tapped.
         */
        void onCancel();
    }

    //权限弹窗
    public static void showPermissionDialog(Context context, int permissionType, DialogCallback callback) {
        // For type 1 the stored "permission1" flag is checked first; when it is true the method
        // returns with no dialog and no callback, so the caller gets neither onConfirm nor
        // onCancel.
        if (permissionType==1&&SPUtils.getInstance().getBoolean("permission1", false)) return;
        // The flag is written before the dialog is shown, so a type 1 dialog counts as shown even
        // if the user never taps a button.
        if (permissionType==1) {
            // 系统设置权限弹窗只展示一次
            SPUtils.getInstance().put("permission1", true);
        }
        d_2.a(context).b(R.layout.dialog_permission)
                .b(false)
                .a(false)
                .a(context.getResources().getColor(R.color.black_30))
                .d(Gravity.CENTER)
                .a(1000L)
                .a(new f_2.m_2() {
                    @Override
                    public Animator a(View view) {
                        return c_2.b(view);
                    }

                    @Override
                    public Animator b(View view) {
                        return c_2.a(view);
                    }
                })
                .b(R.id.tvKnow, (dialog, view) ->
                        callback.onConfirm())
                .b(R.id.tvRefuse, (dialog, view) ->
                        callback.onCancel())
                .a(holder -> {
                    TextView tvContent = holder.c(R.id.tvContent);
                    String msg;
                    // Type 0 gets the storage and phone-state text and type 1 the system-settings
                    // text; any other type leaves tvContent as the layout defines it.
                    if (permissionType==0){
                        msg = "存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                                "\n" +
                                "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。";
                        tvContent.setText(msg);
                    }else if (permissionType==1){
                        msg = "系统设置权限：用于调整屏幕亮度以便更清楚的识别图片\n";
                        tvContent.setText(msg);
                    }

                    TextView tvKnow = holder.c(R.id.tvKnow);
                    TextView tvRefuse = holder.c(R.id.tvRefuse);
                    addPressScaleEffect(tvRefuse);
                    addPressScaleEffect(tvKnow);
                })
                .b();
    }

    //设置按钮点击缩放 仅在触屏时有效
    @SuppressLint("ClickableViewAccessibility")
    public static void addPressScaleEffect(View view) {
        // Setting this listener replaces any touch listener the view already had.
        view.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            // Only down, up and cancel are handled; a move leaves the scale as it is, so a finger
            // dragged off the button keeps it at 0.9 until up or cancel.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 缩小
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 还原大小
                    view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                    break;
            }
            return false; // 返回false不影响OnClickListener
        });
    }
}
