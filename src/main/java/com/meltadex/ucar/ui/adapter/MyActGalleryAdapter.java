/*
 * Lists an activity's photos in a gallery, each with an image, a delete button and a title that
 * can be edited until the activity is past its finished status. getView recycles rows through a
 * Holder stored in the view tag. Each Holder owns one PhotoTitleWatcher, which bindPosition points
 * at the row's current position before the title text is set. When a title changes, the watcher
 * writes it both into the titles map and into the matching ActPhotoModel, and getTitle reads from
 * that map. Delete taps go to the OnDeleteClickListener with the row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.ActStatus;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.HashMap;
import java.util.List;

public class MyActGalleryAdapter extends BaseAdapter {
    private List<ActPhotoModel>photos;
    private int actStatus;
    private Context context;
    private OnDeleteClickListener listener;
    private LayoutInflater inflater;
    /**
     * Holds the last value returned by getTitle. It stays empty until getTitle runs while at least
     * one title is stored.
     */
    private String currentTitle = "";
    /**
     * Holds the titles written by PhotoTitleWatcher, keyed by list position.
     */
    private HashMap<Integer, String> titles = new HashMap<>();
    /**
     * Holds whichever row getView handled last and is reassigned on every call.
     */
    private Holder holder = null;


    public interface OnDeleteClickListener{
        void onDeleteClick(View v, int position);

    }
    /**
     * actStatus is fixed for the adapter's life and decides, for all rows, whether titles can be
     * edited and photos deleted.
     */
    public MyActGalleryAdapter(Context context, int actStatus, List<ActPhotoModel> photos, OnDeleteClickListener listener){
        this.context=context;
        this.photos=photos;
        this.actStatus=actStatus;
        this.listener=listener;
        this.inflater=LayoutInflater.from(this.context);
    }

    /**
     * Before any title is stored, the map is empty and this returns currentTitle, which starts as
     * an empty string. Once the map has entries, the value for this position replaces
     * currentTitle, and that value is null for a position with no stored title.
     */
    public String getTitle(int position){
        if (!titles.isEmpty()){
            currentTitle=titles.get(position);
        }
        return currentTitle;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids shift when photos are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_act_gallery, parent, false);
            holder = new Holder(convertView);
            // One watcher is created per inflated row and stays attached to its EditText for the
            // row's life. Recycling only changes the position it writes to.
            holder.titleWatcher = new PhotoTitleWatcher();
            holder.mEtTitle.addTextChangedListener(holder.titleWatcher);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // This must run before setText below. Setting the text fires the watcher, which must then
        // write to this row's position, not to the one the recycled view showed before.
        holder.bindPosition(position);
        ActPhotoModel model=photos.get(position);
        Glide.with(context).load(DialogUtils.getImageUrl(model.resid,480)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),new RoundedCornersTransform(context,5)}).placeholder(R.mipmap.icon_random_one).into(holder.mIvPhoto);

        if (model.title!=null&&model.title.length()>0){
            // Calling setText with the watcher attached fires afterTextChanged, which also stores
            // this title in titles for this position.
            holder.mEtTitle.setText(model.title);
            holder.mTvTitle.setText(model.title);
        }else {
            // Detaching the watcher while clearing keeps the empty text from being recorded in
            // titles and in the model.
            holder.mEtTitle.removeTextChangedListener(holder.titleWatcher);
            holder.mEtTitle.setText("");
            holder.mEtTitle.addTextChangedListener(holder.titleWatcher);
            holder.mTvTitle.setText("");
        }
       // past the finished state the titles are shown read-only and photos can't be deleted
       if (actStatus>ActStatus.eClubActStatFinished){
           // Each branch sets all three visibilities, so a recycled row switches fully between
           // read-only and editable modes.
           holder.mIvDelete.setVisibility(View.GONE);
           holder.mTvTitle.setVisibility(View.VISIBLE);
           holder.mEtTitle.setVisibility(View.GONE);
       }else {
           holder.mIvDelete.setVisibility(View.VISIBLE);
           holder.mTvTitle.setVisibility(View.GONE);
           holder.mEtTitle.setVisibility(View.VISIBLE);
       }
        // A fresh listener on each call captures this row's position for the delete callback.
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(v,position);
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    class Holder {
        @BindView(R.id.tv_delete)
        ImageView mIvDelete;
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.et_title)
        EditText mEtTitle;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        private PhotoTitleWatcher titleWatcher;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Points the row's watcher at the position now being shown.
         */
        public void bindPosition(int position){
            titleWatcher.setPosition(position);
        }
    }

    /**
     * As an inner class, the watcher writes directly into the adapter's titles map and photos
     * list.
     */
    class PhotoTitleWatcher implements TextWatcher{
        private int position;

        public void setPosition(int position){
            this.position=position;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs for user edits and for setText while the watcher is attached. For position 2
            // and text Sunset, it maps 2 to Sunset in titles and sets photos.get(2).title to
            // Sunset, keeping both in step.
            titles.put(position,s.toString());
            photos.get(position).title=s.toString();
        }
    }
}
