/*
 * Binds MoreApp entries to list rows in a RecyclerView, each row showing an icon, a name and an
 * action button. An entry's packageName chooses its form. Link entries (containing "http") store
 * "name/button text" in name, while store entries store "name,uri" or just a name. The button gets
 * an AdItemClickListener fixed to the bound position. A tap on the whole row runs the same open
 * logic inside the view holder, using the holder's current adapter position. Both click paths mark
 * rows 0–5 as clicked through Globals.
 */
package app.ads.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.telmelio.voicescreenlock.R;
import com.personal.adsdk.Globals;

import app.adsdk.core.MoreApp;

import java.util.ArrayList;

public class AdListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list directly rather
     * than a copy.
     */
    public ArrayList<MoreApp> items = new ArrayList<MoreApp>();
    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the most recently inflated
     * row.
     */
    public View itemView;

    public AdListAdapter(Context context, ArrayList<MoreApp> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the slot rather than the entry in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is never recycled into a different
        // position; onCreateViewHolder inflates the same layout for every type.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdViewHolder viewHolder = (AdViewHolder) holder;
        // Rows 0–5 take this branch and rows 6 and up take the next one, so every row ends with
        // newBadge hidden.
        if (position < 6) {
            Globals.isClicked(context,
                    items.get(position).packageName);
            viewHolder.newBadge.setVisibility(View.GONE);
        }

        if (position > 5) {
            viewHolder.newBadge.setVisibility(View.GONE);
        }
        // Link entries carry "name/button text", store entries carry "name,uri"
        if (items.get(position).packageName.contains("http")) {
            try {
                // For example, name "Shop/Visit" shows "Shop". A name that splits to an empty
                // array, such as "/", throws and falls back to the full name.
                viewHolder.appNameText.setText(items.get(position).name.split("/")[0]);
            } catch (Exception e) {
                viewHolder.appNameText.setText(items.get(position).name);
            }

            String buttonText = "Open";
            try {
                // With no "/" in the name, index 1 is out of range, so the button keeps "Open".
                buttonText = items.get(position).name.split("/")[1];
            } catch (Exception e) {

            }
            viewHolder.downloadButton.setText(buttonText);
        } else {

            // Store rows show the text before the first comma, so "Notes,some-uri" shows "Notes".
            viewHolder.appNameText.setText(items.get(position).name.split(",")[0]);
            viewHolder.downloadButton.setText("Install");
        }

        // A new listener is made on every bind, so the button always carries the position of its
        // latest binding.
        viewHolder.downloadButton.setOnClickListener(new AdItemClickListener(this, position));

        // The logo loads asynchronously into the icon, with the launcher mipmap shown until the
        // image arrives.
        Glide
                .with(context)
                .load(
                        items.get(position).logo)
                .apply(new RequestOptions().placeholder(R.mipmap.ad_ic_launcher)).into(
                viewHolder.iconImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = inflater.inflate(R.layout.ad_sec_list_item, parent, false);
        return new AdViewHolder(itemView);
    }

    /**
     * Caches the row's child views by id and sets up the row-wide click handler once, when the
     * holder is created.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage, newBadge;
        public TextView appNameText;
        public TextView downloadButton;
        public LinearLayout layoutMain;

        public AdViewHolder(View view) {
            super(view);
            appNameText = (TextView) view.findViewById(R.id.txt_explore_app_name);

            downloadButton = (TextView) view.findViewById(R.id.download);
            appNameText.setSelected(true);
            iconImage = (ImageView) view.findViewById(R.id.img_explore_app_icon);
            layoutMain = (LinearLayout) view.findViewById(R.id.rl_explore_app_single_main);
            newBadge = (ImageView) view.findViewById(R.id.iv_new);

            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the position stays right after items move, unlike the
                    // position fixed in the button listener.
                    int position = getAdapterPosition();
                    if (position < 6) {
                        Globals.setClicked(context,
                                outerAdapter().items.get(AdViewHolder.this.getAdapterPosition()).packageName,
                                true);
                    }
                    try {
                        String url = outerAdapter().items.get(AdViewHolder.this.getAdapterPosition()).packageName;
                        if (url.contains("http")) {
                            Globals.openLink(context, url);
                        } else {
                            String data = outerAdapter().items.get(AdViewHolder.this.getAdapterPosition()).name;
                            String dataArray[] = data.split(",");
                            // The routing matches AdItemClickListener: link, then comma URI, then
                            // store URL.
                            if (dataArray.length > 1) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataArray[1])));
                            } else {
                                Uri uri = Uri.parse(Globals.getPlayStoreUrl(outerAdapter().items.get(AdViewHolder.this.getAdapterPosition()).packageName));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            }
                        }

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }

                }
            });


        }

        /**
         * Gives the anonymous click listener a direct reference to the enclosing adapter and its
         * items.
         */
        AdListAdapter outerAdapter() {
            return AdListAdapter.this;
        }
    }


}
