/*
 * Builds one ViewPager page per JoinGroupBean question, with the question title above a ListView
 * of answers. On first build, instantiateItem moves the plain answer strings in group.ans into
 * GiftBean entries on group.list. A question with input text instead gets a single entry holding
 * that text. Taps on choice rows go to the outer ItemClickListener with the page and row
 * positions, and the list is then redrawn. Text typed into a fill-in row is written straight to
 * group.inputans, so answers live in the model rather than in the views.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.model.club.JoinGroupBean;
import com.meltadex.ucar.widget.listener.ItemClickListener;

import java.util.List;

public class BuyCarInfoAdapter extends PagerAdapter {

    private Context context;
    private List<JoinGroupBean> groups;
    /**
     * Receives choice taps as the page position and the row position.
     */
    private ItemClickListener listener;

    public BuyCarInfoAdapter(Context context, List<JoinGroupBean> groups, ItemClickListener listener) {
        this.groups = groups;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_car_info, container, false);
        final JoinGroupBean group = groups.get(position);
        final BuyCarHolder holder = new BuyCarHolder(view);
        // a question with free input shows a single input row instead of the answer choices
        if (!TextUtils.isEmpty(group.input)) {
            GiftBean bean1 = new GiftBean();
            bean1.name = group.input;
            if (group.list.isEmpty()) {
                group.list.add(bean1);
            }
        } else {
            // Every answer string becomes an unchecked entry; clearing ans afterwards makes this
            // conversion happen once, and later builds of the page reuse the existing list.
            for (String s : group.ans) {
                GiftBean bean = new GiftBean();
                bean.name = s;
                bean.checked = 0;
                group.list.add(bean);
            }
            group.ans.clear();
        }

        holder.mTvTitle.setText(group.ques);
        // The callback writes the typed text into this page's group, so each page keeps its own
        // answer.
        final BuyCarListAdapter adapter = new BuyCarListAdapter(context, group.list, new InputListener() {
            @Override
            public void onInputChanged(String answer) {
                group.inputans = answer;
            }
        });
        holder.listView.setAdapter(adapter);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {

                // Taps on rows of an input question are ignored. For choice questions, the list is
                // redrawn after the outer listener runs, so any change it made to checked shows at
                // once.
                if(TextUtils.isEmpty(group.input)) {
                    listener.onItemClick(view, position, position2);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        container.addView(view);
        return view;
    }

    /**
     * Passes the full text of a fill-in field after each edit.
     */
    public interface InputListener {
        void onInputChanged(String answer);
    }

    class BuyCarHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.list_view)
        ListView listView;

        public BuyCarHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows a page's answer entries, either as a checkbox row or as a fill-in row whose "__" marks
     * the blank.
     */
    class BuyCarListAdapter extends ArrayAdapter {

        private List<GiftBean> beans;
        private InputListener inputListener;

        public BuyCarListAdapter(Context context, List<GiftBean> beans, InputListener inputListener) {
            super(context, 0, beans);
            this.beans = beans;
            this.inputListener = inputListener;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_car_ans, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // For example, "Budget __ yuan" splits into "Budget " and " yuan". A limit of -1 keeps
            // a trailing empty part, so "text__" still yields two parts and strings[1] exists. Any
            // text after a second "__" is not shown.
            GiftBean bean = beans.get(position);
            // "__" marks the blank to fill in: text before it goes left, text after it goes right
            if (!TextUtils.isEmpty(bean.name) && bean.name.contains("__")) {

                holder.mLlCheck.setVisibility(View.GONE);
                holder.mLlInput.setVisibility(View.VISIBLE);
                String[] strings = bean.name.split("__", -1);
                holder.mTvLeft.setText(strings[0]);
                holder.mTvRight.setText(strings[1]);
                // After every change, the field's full text goes to inputListener, which stores it
                // on the question.
                holder.mEtInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        inputListener.onInputChanged(s.toString());
                    }
                });

            } else {

                holder.mLlCheck.setVisibility(View.VISIBLE);
                holder.mLlInput.setVisibility(View.GONE);
                holder.mTvAnswer.setText(bean.name);
                // A checked value of 0 shows the empty box; any other value shows the ticked box.
                if(bean.checked == 0) {
                    holder.mIvCheck.setImageResource(R.mipmap.icon_checkbox_normal);
                } else {
                    holder.mIvCheck.setImageResource(R.mipmap.icon_checkbox_checked);
                }
            }
            return convertView;
        }

        /**
         * Caches both row forms' views so that getView can switch between them on a reused row.
         */
        class Holder {
            @BindView(R.id.ll_check)
            LinearLayout mLlCheck;
            @BindView(R.id.ll_item)
            LinearLayout mLlItem;
            @BindView(R.id.tv_answer)
            TextView mTvAnswer;
            @BindView(R.id.iv_check)
            ImageView mIvCheck;
            @BindView(R.id.ll_input)
            LinearLayout mLlInput;
            @BindView(R.id.tv_left)
            TextView mTvLeft;
            @BindView(R.id.tv_right)
            TextView mTvRight;
            @BindView(R.id.et_input)
            EditText mEtInput;

            public Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
