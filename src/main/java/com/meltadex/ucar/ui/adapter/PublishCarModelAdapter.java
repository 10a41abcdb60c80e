/*
 * Edits a list of car model items. Each row shows an image, an editable text, and up, down and
 * delete controls. getView inflates a new row on every call and attaches a text watcher tied to
 * that row's position. It forwards clicks on the image and the three controls to the
 * ItemClickListener along with the position. Typed text is written both into the item's content
 * and into the texts map keyed by position, and getTextAt reads it back from that map.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.entertain.CarModelItem;
import com.meltadex.ucar.util.DialogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PublishCarModelAdapter extends ArrayAdapter{
    private Context context;
    private List<CarModelItem> items;
    private PublishCarModelAdapter.ItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * Holds the last value getTextAt returned; while texts is empty it stays as it is, starting as
     * an empty string.
     */
    private String text = "";
    /**
     * Text per position, filled by the watchers; LinkedHashMap keeps positions in the order they
     * were first written.
     */
    private HashMap<Integer, String> texts = new LinkedHashMap<Integer,String>();

    /**
     * Copies every change of one row's EditText into the adapter. The position must be set through
     * setPosition before any text changes, because until then it holds 0 and writes go to item 0.
     */
    class PublishCarModelTextWatcher implements TextWatcher {

        private int position;

        public void setPosition(int p) {
            this.position = p;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // afterTextChanged also runs for the setText call in getView, so just displaying a row
            // records its current content in texts.
            PublishCarModelAdapter.this.texts.put(this.position, s.toString());
            PublishCarModelAdapter.this.items.get(this.position).content = s.toString();
        }

    }
    class Holder {
        @BindView(R.id.iv_res)
        ImageView mIvRes;
        @BindView(R.id.et_content)
        EditText mEditText;
        @BindView(R.id.iv_up)
        ImageView mIvUp;
        @BindView(R.id.iv_down)
        ImageView mIvDown;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        /**
         * ButterKnife does not bind this; getView must assign it before updatePosition, which
         * dereferences it.
         */
        private PublishCarModelTextWatcher watcher;

        public Holder(View v) {ButterKnife.bind(this,v);}

        public void updatePosition(int p) {
            watcher.setPosition(p);
        }
    }

    public interface ItemClickListener {
        public void onItemClick(View v,int position);
    }

    /**
     * Each call sets a new listener that captures the position, so every control reports the row
     * it was drawn for. The clicked view is passed on so the listener can tell which control was
     * pressed.
     */
    private void setClickListener(ImageView iv,final int position) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishCarModelAdapter.this.listener.onItemClick(v,position);
            }
        });
    }

    public PublishCarModelAdapter(Context c, List<CarModelItem> ms, PublishCarModelAdapter.ItemClickListener l) {
        super(c,0,ms);
        this.context = c;
        this.items = ms;
        this.listener = l;
        this.inflater = LayoutInflater.from(c);
    }

    /**
     * When texts is empty, the previous text comes back unchanged. Otherwise the map value for idx
     * is stored and returned, which is null for a position no watcher has written yet.
     */
    public String getTextAt(int idx){
        if(!texts.isEmpty()){
            this.text = texts.get(idx);
        }
        return this.text;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // a fresh row each time so no text watcher is shared between positions
        View v = inflater.inflate(R.layout.item_publish_car_model,parent,false);

        // The watcher is created and attached before setText, so the initial text goes through it
        // with this row's position.
        Holder holder = new Holder(v);
        holder.watcher = new PublishCarModelTextWatcher();
        holder.mEditText.addTextChangedListener(holder.watcher);
        v.setTag(holder);
        holder.updatePosition(position);

        // The image is loaded with 320 and shows the random_1 colour as a placeholder while it
        // loads.
        CarModelItem item = items.get(position);
        Glide.with(context)
                .load(DialogUtils.getImageUrl(item.resid,320))
                .placeholder(R.color.random_1)
                .into(holder.mIvRes);

        // A null content shows as an empty string, and through the watcher that empty string is
        // also written back into the item's content and into texts.
        holder.mEditText.setText(item.content == null ? "":item.content);
        // The image and the up, delete and down icons all report to the same listener with this
        // position.
        setClickListener(holder.mIvRes, position);
        setClickListener(holder.mIvUp, position);
        setClickListener(holder.mIvDelete,position);
        setClickListener(holder.mIvDown, position);

        return v;
    }


}
