/*
 * Handles a tap on one row button in AdSecondaryListAdapter, reading that adapter's context and
 * items at a position fixed on creation. The first six positions are marked clicked through
 * Globals before the entry opens. A packageName containing "http" opens as a link. Otherwise the
 * text after the first comma of name opens as a URI, or the store URL for the package when name
 * has no comma.
 */
package app.ads.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.personal.adsdk.Globals;

public class AdSecondaryClickListener implements View.OnClickListener {

    public final AdSecondaryListAdapter adapter;

    public final int position;

    public AdSecondaryClickListener(AdSecondaryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Positions 0–5 are recorded before the open attempt, so a click counts even if opening
        // fails.
        if (position < 6) {
            Globals.setClicked(adapter.context,
                    adapter.items.get(position).packageName, true);
        }
        try {
            String url = adapter.items.get(position).packageName;
            if (url.contains("http")) {
                Globals.openLink(adapter.context, url);
            } else {
                String data = adapter.items.get(position).name;
                String dataArray[] = data.split(",");
                // For example, "Notes,some-uri" opens "some-uri", while a name without a comma
                // falls to the store branch.
                if (dataArray.length > 1) {
                    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataArray[1])));
                } else {
                    Uri uri = Uri.parse(Globals.getPlayStoreUrl(adapter.items.get(position).packageName));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    adapter.context.startActivity(intent);
                }
            }

        } catch (ActivityNotFoundException e) {
            // The store-themed message is shown for a failure on any of the three routes.
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


}
