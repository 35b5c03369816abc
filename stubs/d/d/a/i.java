// Stand-in for the rating library's prompt: a plain dialog counting launches in preferences.
package d.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class i extends Dialog {

    public RatingBar ratingBar;
    public EditText feedback;
    public Button notNow, never, submit, cancel;
    public final a builder;
    private final SharedPreferences prefs;

    public i(Context context, a builder) {
        super(context);
        this.builder = builder;
        prefs = context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context), rate = box(root), form = box(root);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        add(rate, new TextView(context), builder.b, builder.j);
        rate.addView(ratingBar = new RatingBar(context), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(context.getColor(builder.m)));
        notNow = add(rate, new Button(context), builder.c, builder.l);
        never = add(rate, new Button(context), builder.d_4, builder.l);
        form.setVisibility(View.GONE);
        add(form, new TextView(context), builder.f, builder.j);
        feedback = add(form, new EditText(context), "", builder.k);
        feedback.setHint(builder.i);
        submit = add(form, new Button(context), builder.g, builder.l);
        cancel = add(form, new Button(context), builder.h, builder.l);
        setContentView(root);

        notNow.setOnClickListener(v -> {
            prefs.edit().putInt("launches", 0).apply();
            dismiss();
        });
        never.setOnClickListener(v -> stop());
        cancel.setOnClickListener(v -> dismiss());
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= builder.x) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                stop();
            } else {
                rate.setVisibility(View.GONE);
                form.setVisibility(View.VISIBLE);
            }
        });
        submit.setOnClickListener(v -> {
            String text = feedback.getText().toString().trim();
            if (text.isEmpty()) {
                // Marks the empty field with error text, where the library's dialog shakes the
                // field instead.
                feedback.setError("Required");
                return;
            }
            // Calls the listener without checking it for null, unlike the library's dialog, which
            // passes the text on only when a listener is set.
            builder.t.onFeedback(text);
            stop();
        });
    }

    private LinearLayout box(LinearLayout parent) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        parent.addView(box);
        return box;
    }

    private <T extends TextView> T add(LinearLayout parent, T view, String text, int colour) {
        view.setText(text);
        view.setTextColor(getContext().getColor(colour));
        parent.addView(view);
        return view;
    }

    private void stop() {
        prefs.edit().putBoolean("never", true).apply();
        dismiss();
    }

    @Override
    public void show() {
        if (prefs.getBoolean("never", false)) return;
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", launches).apply();
        // Shows on every launch once the count reaches the threshold, since the count is never
        // reset here; the library's dialog resets its count after showing, so it shows only once
        // per that many sessions.
        if (launches >= builder.w) super.show();
    }

    public static class a {
        public Context a_4;
        public String b, c, d_4, f, g, h, i;
        public int j, k, l, m, w;
        public FeedbackListener t;
        public float x;

        public a(Context context) {
            a_4 = context;
        }
    }

    public interface FeedbackListener {
        void onFeedback(String feedback);
    }
}
