/*
 * Shows a list of drawable resources as images of one fixed width, each row's height set from the
 * image's own proportions. getView decodes the resource through BitmapUtils to read its size,
 * resizes the ImageView's layout params, then sets the picture.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.util.BitmapUtils;

import java.util.List;

public class ClubImageAdapter extends BaseAdapter {

    private Context context;
    private List<Integer> resIds;
    /**
     * Width in pixels applied to every image's layout params.
     */
    private int imageSize;
    private LayoutInflater inflater;

    public ClubImageAdapter(Context context, List<Integer> resIds, int imageSize) {
        this.context = context;
        this.resIds = resIds;
        this.imageSize = imageSize;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return resIds.size();
    }

    @Override
    public Object getItem(int position) {
        return resIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_club_bg,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // The resource is decoded on every getView call, recycled rows included.
        Bitmap bitmap = BitmapUtils.decodeResource(context,resIds.get(position));
        // keep the image's aspect ratio at the fixed width
        ViewGroup.LayoutParams parans = holder.mIvBg.getLayoutParams();
        parans.width = imageSize;
        // Multiplying before dividing keeps integer precision: imageSize 300 with a 400 x 600
        // bitmap gives 300*600/400 = 450.
        parans.height = imageSize*bitmap.getHeight()/bitmap.getWidth();
        // The existing params object is reused so it keeps the parent's params type; setting it
        // back applies the new size.
        holder.mIvBg.setLayoutParams(parans);
        holder.mIvBg.setImageBitmap(bitmap);
        holder.mIvBg.setImageResource(resIds.get(position));
        return convertView;
    }

    class Holder{
        @BindView(R.id.iv_bg)
        ImageView mIvBg;

        public Holder(View convertView){
            ButterKnife.bind(this,convertView);
        }
    }
}
