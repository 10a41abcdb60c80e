/*
 * Displays the conditions attached to a red packet. onCreate parses two JSON strings with Gson
 * into RedPackOption objects. For each of three conditions (gender, battery range and level) it
 * either hides the row or shows it with a description and a tag. The tag is green for satisfied or
 * red for not satisfied. The option JSON says which conditions exist; the reference JSON, which
 * may be absent, decides the tag for each one.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.chat.RedPackOption;
import com.google.gson.Gson;

/**
 * 红包条件弹框
 */
public class RedPackOptionDialog extends Dialog {

    /**
     * The raw JSON is kept until onCreate. optionJson must parse to a non-null object, because its
     * fields are read without a null check.
     */
    private String optionJson;
    private String referenceJson;
    private RedPackOption option;
    private RedPackOption referenceOption;

    @BindView(R.id.ll_option_1)
    LinearLayout mLlOption1;
    @BindView(R.id.ll_option_2)
    LinearLayout mLlOption2;
    @BindView(R.id.ll_option_3)
    LinearLayout mLlOption3;
    @BindView(R.id.tv_option_type_1)
    TextView mTvType1;
    @BindView(R.id.tv_option_type_2)
    TextView mTvType2;
    @BindView(R.id.tv_option_type_3)
    TextView mTvType3;
    @BindView(R.id.tv_option_content_1)
    TextView mTvContent1;
    @BindView(R.id.tv_option_content_2)
    TextView mTvContent2;
    @BindView(R.id.tv_option_content_3)
    TextView mTvContent3;
    private Context context;
    public RedPackOptionDialog(Context context, int themeResId,String optionJson,String referenceJson) {
        super(context, themeResId);
        this.optionJson=optionJson;
        this.referenceJson=referenceJson;
        this.context=context;
    }

    /**
     * Applies the text, color and background resource of a tag label in one step, so all three
     * rows share one styling path.
     */
    private void setOptionType(TextView tv, int colorId, int dwbId, String optionType){
        tv.setText(optionType);
        tv.setTextColor(context.getResources().getColor(colorId));
        tv.setBackground(context.getResources().getDrawable(dwbId));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_pack_option);
        ButterKnife.bind(this);
        Gson gson=new Gson();
        option = gson.fromJson(optionJson, RedPackOption.class);
        // referenceJson may be null, and every use below checks referenceOption for null first.
        referenceOption=gson.fromJson(referenceJson,RedPackOption.class);

        // Gender 0 means there is no gender condition, and the row is hidden. The tag turns red
        // only when a reference exists and its gender is 0; a missing reference always gives
        // green.
        if (option.gender != 0) {
            if (referenceOption != null && referenceOption.gender == 0) {
                setOptionType(mTvType1,R.color.red_pack_red,R.drawable.red_stroke_shape_10dp,"不满足");
            } else {
                setOptionType(mTvType1,R.color.red_pack_green,R.drawable.battery_bg_shape,"满足");
            }
            mLlOption1.setVisibility(View.VISIBLE);
            // A value of 1 yields the male-only text; any other nonzero value yields the
            // female-only text.
            if(option.gender==1){
                mTvContent1.setText("只限于帅哥");
            }else {
                mTvContent1.setText("只限于美女");
            }

        } else {
            mLlOption1.setVisibility(View.GONE);
        }

        if (option.bat != null) {
            // Any non-null bat in the reference marks the battery condition as not satisfied,
            // whatever its value.
            if (referenceOption != null && referenceOption.bat != null) {
                setOptionType(mTvType2,R.color.red_pack_red,R.drawable.red_stroke_shape_10dp,"不满足");
            } else {
                setOptionType(mTvType2,R.color.red_pack_green,R.drawable.battery_bg_shape,"满足");
            }
            mLlOption2.setVisibility(View.VISIBLE);
            // bat must hold two comma-separated decimals, the lower and upper bound as fractions
            // of a full charge. Fewer than two parts throws.
            String[] split = option.bat.split(",");
            double min=Double.parseDouble(split[0]);
            double max=Double.parseDouble(split[1]);
            // A lower bound of 0 is checked first, so "0,0.3" reads less than 30% and even "0,1"
            // reads less than 100%. "0.2,1" reads greater than 20%, and "0.2,0.8" names both
            // bounds. %.0f rounds, so 0.3*100 prints as 30.
            if(min==0){
                mTvContent2.setText("手机电量 小于 "+String.format("%.0f",max*100)+"%");
            }else if(max==1){
                mTvContent2.setText("手机电量 大于 "+String.format("%.0f",min*100)+"%");
            }else {
                mTvContent2.setText("手机电量 大于 "+String.format("%.0f",min*100)+"% 小于 "+String.format("%.0f",max*100)+"%");
            }
        } else {
            mLlOption2.setVisibility(View.GONE);
        }

        if (option.level != null) {
            // As with battery, any non-null level in the reference gives the red tag.
            if (referenceOption != null && referenceOption.level != null) {
                setOptionType(mTvType3,R.color.red_pack_red,R.drawable.red_stroke_shape_10dp,"不满足");
            } else {
                setOptionType(mTvType3,R.color.red_pack_green,R.drawable.battery_bg_shape,"满足");
            }
            mLlOption3.setVisibility(View.VISIBLE);
            String levelStr=option.level;
            String[] split = levelStr.split(",");
            // Only the part before the first comma is shown, as the minimum level; a level with no
            // comma is shown whole.
            mTvContent3.setText("等级 大于 "+split[0]+"级");

        } else {
            mLlOption3.setVisibility(View.GONE);
        }

    }
}
