/*
 * Stand-in for the obfuscated dialog-layer library m.a.a (not served): a dialog built in steps.
 * a(Context) makes it; b(layout) its content; a(boolean) closes on an outside tap; b(boolean)
 * closes on Back; a(colour) backdrop; d(gravity); a(ms) animation time; a(m_2) in/out animators;
 * b(id, listener) click then dismiss; a(id, listener) click; a(bind) bind; b() shows; a() dismisses
 * (after the out animation); c(id) finds a view of the content.
 */
package m.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    public interface OnClick {
        void a(d_2 layer, View view);
    }

    public interface OnBind {
        void a(d_2 layer);
    }

    private final Context context;
    private int layoutId;
    private boolean outsideCloses = true;
    private boolean backCloses = true;
    private int backdropColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private long duration = 300L;
    private f_2.m_2 animators;
    private final List<Object[]> clicks = new ArrayList<>();
    private final List<OnBind> binds = new ArrayList<>();
    private Dialog dialog;
    private View content;

    private d_2(Context context) {
        this.context = context;
    }

    public static d_2 a(Context context) {
        return new d_2(context);
    }

    public d_2 b(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public d_2 a(boolean outsideCloses) {
        this.outsideCloses = outsideCloses;
        return this;
    }

    public d_2 b(boolean backCloses) {
        this.backCloses = backCloses;
        return this;
    }

    public d_2 a(int backdropColor) {
        this.backdropColor = backdropColor;
        return this;
    }

    public d_2 d(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public d_2 a(long duration) {
        this.duration = duration;
        return this;
    }

    public d_2 a(f_2.m_2 animators) {
        this.animators = animators;
        return this;
    }

    public d_2 b(int id, OnClick listener) {
        clicks.add(new Object[]{id, listener, true});
        return this;
    }

    public d_2 a(int id, OnClick listener) {
        clicks.add(new Object[]{id, listener, false});
        return this;
    }

    public d_2 a(OnBind bind) {
        binds.add(bind);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V c(int id) {
        return (V) content.findViewById(id);
    }

    private boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public d_2 b() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backdropColor);
        content = LayoutInflater.from(context).inflate(layoutId, root, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
        params.gravity = gravity;
        root.addView(content, params);
        content.setClickable(true);
        root.setOnClickListener(v -> {
            if (outsideCloses) a();
        });
        for (Object[] click : clicks) {
            OnClick listener = (OnClick) click[1];
            boolean dismiss = (Boolean) click[2];
            content.findViewById((Integer) click[0]).setOnClickListener(v -> {
                listener.a(this, v);
                if (dismiss) a();
            });
        }
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(backCloses);
        for (OnBind bind : binds) bind.a(this);
        dialog.show();
        if (animators != null) {
            Animator in = animators.a(content);
            in.setDuration(duration);
            in.start();
        }
        return this;
    }

    public void a() {
        if (!isShowing()) return;
        if (animators == null) {
            dialog.dismiss();
            return;
        }
        Animator out = animators.b(content);
        out.setDuration(duration);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }
        });
        out.start();
    }
}
