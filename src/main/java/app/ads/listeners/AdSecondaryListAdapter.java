/*
 * Binds a list of MoreApp entries to grid cells. onCreateViewHolder inflates one cell layout, and
 * AppHolder looks up its name and icon views once. onBindViewHolder then fills them for a position
 * and attaches a click listener that carries this adapter and that position. items is read on
 * every bind and count, so the list passed in is shared with the caller, and its size drives
 * getItemCount.
 */
package app.ads.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telmelio.voicescreenlock.R;

import java.util.ArrayList;

import app.adsdk.core.MoreApp;

/**
 * Grid cells of the more-apps entries: logo and name. A tap opens the entry through
 * AdSecondaryClickListener.
 */
public class AdSecondaryListAdapter extends RecyclerView.Adapter<AdSecondaryListAdapter.AppHolder> {
    public Context context;
    public ArrayList<MoreApp> items;

    public AdSecondaryListAdapter(Context context, ArrayList<MoreApp> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.ad_sec_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // Only the text before the first slash or comma is shown: a name of "A/B" shows "A", and a
        // name with no separator shows whole.
        holder.name.setText(items.get(position).name.split("[/,]")[0]);
        // Glide loads the logo off the main thread and shows the launcher icon as a placeholder
        // until it arrives.
        Glide.with(context).load(items.get(position).logo)
                .apply(new RequestOptions().placeholder(R.mipmap.ad_ic_launcher)).into(holder.icon);
        // A new listener is set on every bind, so a recycled cell's tap follows the position it
        // shows now.
        holder.itemView.setOnClickListener(new AdSecondaryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView icon;

        public AppHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_explore_app_name);
            icon = view.findViewById(R.id.img_explore_app_icon);
        }
    }
}
