/*
 * Lets the user pick purchase gifts from a preset list read from a string-array resource, add
 * custom ones by text, and return the choice as one comma-separated string. Two lists are kept in
 * step: defaultGifts holds every preset with a checked flag of 1 or 0, and checkedGifts holds the
 * chosen gifts, presets and custom alike. Each list is shown in its own TagFlowLayout through an
 * adapter that is created once and afterwards only notified. Handlers that change a choice update
 * both the flag and the list, then refresh the layouts. Only the right-hand button returns a
 * result; back closes without one.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyCarGiftActivity extends BaseActivity implements View.OnClickListener, TagFlowLayout.OnTagClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tf_layout)
    TagFlowLayout mTfChecked;
    @BindView(R.id.et_gift)
    EditText mEtGift;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.default_tf_layout)
    TagFlowLayout mTfDefault;

    private String[] bgiftNames;
    private TagAdapter<GiftBean> defaultAdapter;
    private LayoutInflater inflater;
    private CarInfor carInfo;
    private List<GiftBean> defaultGifts;
    /**
     * Entries may be the very GiftBean objects of defaultGifts, added by taps or addGift, or
     * separate copies built from the incoming string, so handlers match gifts by name rather than
     * by identity.
     */
    private List<GiftBean> checkedGifts;
    private TagAdapter<GiftBean> checkedAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        inflater = LayoutInflater.from(this);
        defaultGifts = new ArrayList<>();
        checkedGifts = new ArrayList<>();
        // loadGifts fills both lists and builds the adapters; the tag listeners attached
        // afterwards in setupGiftViews index into these same lists.
        loadGifts();
        setupGiftViews();

    }

    /**
     * Toggles a preset gift, with position indexing defaultGifts as shown by mTfDefault.
     * Unchecking removes the first chosen gift with the same name, which also catches copies made
     * from the incoming string; checking appends the preset object itself.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        GiftBean giftBean = defaultGifts.get(position);
        if(giftBean.checked == 1){
            giftBean.checked = 0;
            if(checkedGifts.size() > 0){
                for(GiftBean item:checkedGifts){
                    if(item.name.equals(giftBean.name)){
                        // Removing inside the for-each is followed at once by break, so the
                        // iterator is never advanced after the list changes.
                        checkedGifts.remove(item);
                        break;
                    }
                }
                refreshCheckedGifts();
            }

        }else{
            giftBean.checked = 1;
            checkedGifts.add(giftBean);
            refreshCheckedGifts();
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_car_gift;
    }

    private void loadGifts() {
        // Presets come from R.array.default_gift and all start unchecked.
        String[] defaultNames = getResources().getStringArray(R.array.default_gift);
        for(String name:defaultNames){
            GiftBean item = new GiftBean();
            item.name = name;
            item.checked = 0;
            defaultGifts.add(item);
        }
        carInfo = (CarInfor) getIntent().getSerializableExtra("data");
        // A bgift such as "A,B" becomes two chosen entries; any whose name equals a preset also
        // marks that preset checked, while unknown names stay only in checkedGifts as custom
        // gifts. With a null bgift no chosen adapter is made here, and the first later refresh
        // creates it.
        if(carInfo.bgift != null){
            bgiftNames = carInfo.bgift.split(",");
            for(String name:bgiftNames){
               if(!name.equals("")){
                  GiftBean item = new GiftBean();
                  item.name = name;
                  item.checked = 1;
                  checkedGifts.add(item);
               }
            }
            for(GiftBean item:checkedGifts){
                for(GiftBean item2:defaultGifts){
                    if(item.name.equals(item2.name)){
                        item2.checked = 1;
                    }
                }
            }
            refreshCheckedGifts();
        }
        refreshDefaultGifts();

    }

    /**
     * Creates the chosen-gift adapter over checkedGifts on first use and afterwards only notifies
     * it, so checkedGifts is changed in place and never reassigned.
     */
    private void refreshCheckedGifts() {
        if(checkedAdapter == null){
            checkedAdapter = new TagAdapter<GiftBean>(checkedGifts){
                @Override
                public View getView(FlowLayout parent, int position, GiftBean s) {
                    TextView tv = (TextView) inflater.inflate(R.layout.tag_view, mTfChecked, false);
                    tv.setText(s.name);
                    return tv;
                }
            };
            mTfChecked.setAdapter(checkedAdapter);
        }else{
            checkedAdapter.notifyDataChanged();
        }
    }

    private void refreshDefaultGifts() {
       if(defaultAdapter == null){
           defaultAdapter = new TagAdapter<GiftBean>(defaultGifts){
               @Override
               public View getView(FlowLayout parent, int position, GiftBean s) {
                   TextView tv = (TextView) inflater.inflate(R.layout.tag_view, mTfDefault, false);
                   tv.setText(s.name);
                   return tv;
               }

               @Override
               public boolean isSelected(int position, GiftBean giftBean) {
                   if(giftBean.checked == 1){
                       return true;
                   }else{
                       return false;
                   }
               }
           };
           mTfDefault.setAdapter(defaultAdapter);
       }else{
          defaultAdapter.notifyDataChanged();
       }

    }

    private void setupGiftViews() {
        mTvTitle.setText("购车赠品");
        mTvRight.setText("完成");
        mTvRight.setVisibility(View.VISIBLE);
        mFlRight.setVisibility(View.VISIBLE);
        mTvSure.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTfDefault.setOnTagClickListener(this);
        mEtGift.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's look changes with the text; tv_sure stays clickable, and empty
                // or blank input is ignored in onClick.
                if(mEtGift.getText().toString().equals("")){
                    mTvSure.setTextColor(getResources().getColor(R.color.text_title_color));
                    mTvSure.setBackground(getResources().getDrawable(R.drawable.gray_right_radius_shape_5dp));
                }else{
                    mTvSure.setTextColor(getResources().getColor(R.color.white));
                    mTvSure.setBackground(getResources().getDrawable(R.drawable.blue_right_radius_shape_5dp));
                }
            }
        });


        //点击已选赠品将其移除
        mTfChecked.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for(GiftBean item:defaultGifts){
                    // The name is read from checkedGifts before the removal below, since removing
                    // first would shift the list and change what position points at.
                    if(item.name.equals(checkedGifts.get(position).name))
                       item.checked = 0;
                }
                checkedGifts.remove(position);
                refreshDefaultGifts();
                refreshCheckedGifts();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
            break;
            case R.id.fl_right:
                // With nothing chosen an empty "bgift" is returned, so the caller clears its
                // previous gifts.
                {
                    Intent intent = new Intent();
                    String bgiftes =  "";
                    for(GiftBean item: checkedGifts){
                        // Names are joined in checkedGifts order, so "A", "B" and "C" give
                        // "A,B,C".
                        bgiftes = bgiftes.equals("") ? item.name : bgiftes + "," + item.name;
                    }
                    intent.putExtra("bgift", bgiftes);
                    // 200 is the value BuyCarFinishActivity compares resultCode against to take
                    // the new gift string.
                    setResult(200, intent);
                }
                finish();
            break;
            case R.id.tv_sure:
               // Input is trimmed, so "  A " is handled as "A"; the comparison with chosen gifts
               // is exact and case-sensitive, and a match only shows a toast.
               String gift = mEtGift.getText().toString().trim();
               if(gift != null && !gift.equals("")){
                  boolean existed = false;
                  if(checkedGifts.size() > 0){
                      for(GiftBean giftBean:checkedGifts){
                          if(giftBean.name.equals(gift)){
                              existed = true;
                              ToastUtils.showToast(this, "该标签已存在！");
                              break;
                          }
                      }
                      if(!existed){
                          addGift(gift);
                      }
                  }else{
                      addGift(gift);
                  }
               }
            break;
        }
    }

    //编辑后添加
    private void addGift(String gift) {

        // A name equal to a preset reuses that preset object and marks it checked, keeping the
        // preset layout and later taps in step; otherwise a new custom entry is added and the
        // field is cleared, which the preset branch does not do.
        boolean defaultExisted = false;
        //和默认重复
        for(GiftBean item:defaultGifts){
            if(item.name.equals(gift)){
                item.checked = 1;
                checkedGifts.add(item);
                defaultExisted = true;
                refreshCheckedGifts();
                refreshDefaultGifts();
                break;
            }
        }

        //和默认不重复
        if(!defaultExisted){
            GiftBean item3 = new GiftBean();
            item3.name = gift;
            item3.checked = 1;
            checkedGifts.add(item3);
            refreshCheckedGifts();
            refreshDefaultGifts();
            mEtGift.setText("");
        }
    }
}
