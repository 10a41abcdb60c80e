/*
 * Shows a profile completion dialog with a gender page and a page for birth date and city.
 * onCreate binds the four annotated views, then initViews finds the rest by id, loads the avatar
 * and name from the profile and picks the starting page, and bindListeners routes clicks back to
 * onClick. onClick records the chosen gender and reports clicks to the GenderSelectListener
 * together with that gender. Nothing in this class switches from the gender page to the
 * information page or fills in birth and city, so a next click and the picker clicks are only
 * reported.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.CircleTransform;

public class CompleteInformationDialog extends Dialog implements View.OnClickListener {
    /**
     * The views from here down to pageNumberView are found by id in initViews rather than bound,
     * and they are public, open to the caller.
     */
    public TextView tipsView;

    public ImageView avatarView;

    public TextView nameView;

    public TextView birthView;

    public TextView cityView;

    public LinearLayout informationLayout;

    public LinearLayout genderLayout;

    public TextView pageNumberView;

    /**
     * Stays 0 until a gender icon is tapped, so a click on next before that reports 0.
     */
    private int gender; //1: male, 2: female

    @BindView(R.id.btn_sure)
    TextView mBtnSure;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.iv_gender_male)
    ImageView mIvMale;
    @BindView(R.id.iv_gender_female)
    ImageView mIvFemale;

    private UserProfile profile;
    private GenderSelectListener listener;
    private Context context;

    public CompleteInformationDialog(Context context, int themeResId, UserProfile profile, GenderSelectListener listener) {
        super(context, themeResId);
        this.context = context;
        this.profile = profile;
        this.listener = listener;
    }

    private void initViews() {
        // These lookups only work after setContentView, which onCreate runs first.
        birthView = (TextView) findViewById(R.id.tv_birth);
        cityView = (TextView) findViewById(R.id.tv_city);
        pageNumberView = (TextView) findViewById(R.id.tv_page_number);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        avatarView = (ImageView) findViewById(R.id.iv_user_icon);
        informationLayout = (LinearLayout) findViewById(R.id.ll_information);
        genderLayout = (LinearLayout) findViewById(R.id.ll_gender);


        mBtnNext.setClickable(false);
        updateSureState(birthView, cityView);

        // With a null profile, neither layout's visibility is changed, so both keep the settings
        // from the layout.
        if(profile != null) {
            if(profile.avatar != null) {
                // Passes 90 to DialogUtils.getThumbnailUrl, then applies CenterCrop and
                // CircleTransform in that order and shows the default avatar while loading. A null
                // avatar skips loading and keeps the layout's image.
                Glide.with(context)
                        .load(DialogUtils.getThumbnailUrl(profile.avatar, 90))
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {
                                new CenterCrop(context),
                                new CircleTransform(context)
                        })
                        .placeholder(R.mipmap.user_default_avatar).into(avatarView);
            }

            if (profile.name != null) nameView.setText(profile.name);
            // a profile that already has a gender skips the gender page
            if (profile.gender > 0) {
                genderLayout.setVisibility(View.GONE);
                informationLayout.setVisibility(View.VISIBLE);
                pageNumberView.setText("1/1");
            } else {
                // A gender of 0 or below shows the gender page first, counted as page one of two.
                genderLayout.setVisibility(View.VISIBLE);
                informationLayout.setVisibility(View.GONE);
                pageNumberView.setText("1/2");
            }
        }
    }

    /**
     * Makes the confirm button clickable only when both texts are non-empty and never makes it
     * unclickable again. It is called from initViews and after each birth or city click.
     */
    private void updateSureState(TextView birthView, TextView cityView) {
        String birth = birthView.getText().toString();
        String city = cityView.getText().toString();
        if (!TextUtils.isEmpty(birth) && !TextUtils.isEmpty(city)) {
            mBtnSure.setClickable(true);
        }
    }

    private void bindListeners() {
        mIvMale.setOnClickListener(this);
        mIvFemale.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        birthView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Except for the default case and a confirm click with missing data, every branch passes
        // the current gender to the listener along with the clicked view.
        switch (view.getId()) {
            case R.id.iv_gender_male:
                gender = 1;
                mBtnNext.setClickable(true);
                mIvMale.setImageResource(R.mipmap.icon_male_pressed);
                mIvFemale.setImageResource(R.mipmap.icon_female_normal);
                mBtnNext.setBackground(context.getResources().getDrawable(R.drawable.light_blue_btn_selector));

                listener.onGenderSelected(view, gender);
                break;
            case R.id.iv_gender_female:
                gender = 2;
                mIvMale.setImageResource(R.mipmap.icon_male_normal);
                mIvFemale.setImageResource(R.mipmap.icon_female_pressed);
                mBtnNext.setBackground(context.getResources().getDrawable(R.drawable.light_blue_btn_selector));
                mBtnNext.setClickable(true);

                listener.onGenderSelected(view, gender);
                break;
            case R.id.btn_next:
                // Reports the gender as it stands, which is 0 if no icon has been tapped yet.
                listener.onGenderSelected(view, gender);
                break;
            // The listener runs before the state check, so a city or birth it writes synchronously
            // already counts. One written later only takes effect on the next birth or city click.
            case R.id.tv_city:
                listener.onGenderSelected(view, gender);
                updateSureState(birthView, cityView);
                break;
            case R.id.tv_birth:
                listener.onGenderSelected(view, gender);
                updateSureState(birthView, cityView);
                break;
            case R.id.btn_sure:
                String birth = birthView.getText().toString();
                String city = cityView.getText().toString();
                // Birth is checked before city, so with both empty only the birth prompt appears.
                if(TextUtils.isEmpty(birth)) {
                    ToastUtils.showToast(context, "请选择生日");
                } else if(TextUtils.isEmpty(city)) {
                    ToastUtils.showToast(context, "请选择城市");
                } else if (!TextUtils.isEmpty(birth) && !TextUtils.isEmpty(city)) {
                    listener.onGenderSelected(view, gender);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_dialog);
        ButterKnife.bind(this);
        // initViews uses the bound buttons, so ButterKnife.bind must run first, and bindListeners
        // needs the views that initViews finds.
        initViews();
        tipsView.setVisibility(View.GONE);
        bindListeners();
    }

    /**
     * Despite its name, this callback receives every reported click, with the clicked view to tell
     * them apart and the current gender: 0, 1 or 2.
     */
    public interface GenderSelectListener {
        void onGenderSelected(View view, int gender);
    }
}
