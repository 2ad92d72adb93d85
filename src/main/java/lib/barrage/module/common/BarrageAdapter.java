package lib.barrage.module.common;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The scrolling barrage: each item is one large single-line text in the chosen colour. The messages
 * repeat without end, so the list always has more to scroll to; the trailing space the screen adds to
 * a message keeps the repeats apart.
 */
public class BarrageAdapter extends RecyclerView.Adapter<BarrageAdapter.Holder> {

    public List<String> messages = new ArrayList<>();
    /** One of the keys "first", "second", "third", "four". */
    public String color;

    /** The colour of a key; an unknown or missing key gets the first colour. */
    public static int colorOf(String key) {
        // Keys are compared with equals on the constant, so a null key falls through to the first
        // colour.
        if ("second".equals(key)) return Color.parseColor("#FFFFD60A");
        if ("third".equals(key)) return Color.parseColor("#FF32D74B");
        if ("four".equals(key)) return Color.parseColor("#FF0A84FF");
        return Color.parseColor("#FFFF3B30");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // The width wraps the text and the height fills the strip.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 160);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Wraps round the list. With 3 messages, position 7 shows message 1.
        holder.textView.setText(messages.get(position % messages.size()));
        // Read at bind time, so a new color shows only on items bound after it changes.
        holder.textView.setTextColor(colorOf(color));
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE makes the list effectively endless. Empty or null gives no items,
        // which also keeps the modulo in onBindViewHolder from dividing by zero.
        return messages == null || messages.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
