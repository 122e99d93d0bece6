/*
 * Shows one picture per drawable id in themes and writes the tapped row's position to two
 * preference files. The holder is an inner class, so its click handler reaches the adapter's
 * context. The stored value is a list position, so the order of themes must line up with the
 * layout arrays that readers index by it, such as the one in PinLockActivity.
 */
package app.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telmelio.voicescreenlock.R;

import java.util.ArrayList;

/**
 * The theme pictures, one row each. Picking one stores its index as "PREFS"/"Theme", which the
 * lock, PIN and pattern screens read, and as "Themes", which the preview reads.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    /** 1 once a theme has been picked. */
    public static int themeSelected = 0;
    /**
     * Drawable resource ids, one per row; a row's index is the value stored when it is tapped.
     */
    public final ArrayList<Integer> themes;
    public final Context context;

    public ThemeAdapter(ArrayList<Integer> themes, Context context) {
        this.themes = themes;
        this.context = context;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        holder.image.setImageResource(themes.get(position));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public class ThemeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;

        public ThemeHolder(View view) {
            super(view);
            image = view.findViewById(R.id.theme);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at click time rather than fixed at bind, so a moved row stores its present
            // index; during a removal it can be -1, which PinLockActivity treats as no theme.
            int position = getAdapterPosition();
            context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putInt("Theme", position).apply();
            // A fresh AdsPreferences is built just for its editor; apply writes in the background.
            new AdsPreferences(context).editor.putInt("Themes", position).apply();
            // Static, so every adapter instance and any other reader see the same flag.
            themeSelected = 1;
            Toast.makeText(context, "Theme Applied", Toast.LENGTH_SHORT).show();
        }
    }
}
