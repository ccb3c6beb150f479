/*
 * Shows a list of AddonItem rows in a RecyclerView. Each row is inflated from the
 * furniturehadapteraddons layout, and its three views are looked up once in AddonViewHolder. On
 * bind, Picasso loads the item's image from its address, while the title and type go into text
 * views. The list passed in is kept as the same object, so later changes to it appear only after
 * the adapter is notified.
 */
package app.furniture.addon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import evrolor.addon_mcpe_furniture.R;

import java.util.ArrayList;

public class FurnitureAddonAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
     public final ArrayList<AddonItem> items;

    public FurnitureAddonAdapter(Context ctx,ArrayList<AddonItem> items){
    inflater=LayoutInflater.from(ctx);
    this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddonViewHolder h=((AddonViewHolder) holder);
        // Picasso loads the image asynchronously; the null callback means nothing extra runs on
        // success or failure.
        Picasso.get().load(items.get(position).imageUrl).into(h.imageView, null);
        h.titleView.setText(items.get(position).title);
        h.typeView.setText(items.get(position).type);
      }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new AddonViewHolder(inflater.inflate(R.layout.furniturehadapteraddons
        ,parent,false));
    }
    public static class AddonViewHolder extends RecyclerView.ViewHolder{

        public final ImageView imageView;
        public final TextView titleView;
        public final TextView typeView;

        /**
         * Views are found once per holder, so binding a recycled row does not search the view tree
         * again.
         */
        public AddonViewHolder(View itemView){
            super(itemView);
            this.titleView=itemView.findViewById(R.id.title_addon);
            this.typeView=itemView.findViewById(R.id.addonTyper);
            this.imageView=itemView.findViewById(R.id.main_img);
        }
    }
}
