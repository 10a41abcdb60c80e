/*
 * Shows a paged news feed in a SuperRecyclerView below a header of category tiles, rotating
 * nearby-user avatars and four image carousels. onCreateView inflates and initialises only while
 * rootView is null, building the header and footer in initViews and then firing the nearby and
 * news requests. The nearby result fills users and four URL lists, and showNearbyData starts slide
 * and scale carousels that reschedule themselves after a three-second pause. rotateTask advances
 * the avatars every six seconds, and both it and the carousels stop rescheduling once destroyed is
 * set. News paging shares page, the news list and one adapter: onRefresh and onLoadMore set page,
 * requestNews fetches it, and showNewsList merges the result and updates the empty footer.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.RefreshEvent2;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NearbyResp;
import com.meltadex.ucar.http.protocal.NewsResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.NewsAdapter;
import com.meltadex.ucar.ui.entertainment.CarModelActivity;
import com.meltadex.ucar.ui.entertainment.EntertainActActivity;
import com.meltadex.ucar.ui.entertainment.EntertainDetailActivity;
import com.meltadex.ucar.ui.entertainment.EntertainVideoDetailActivity;
import com.meltadex.ucar.ui.entertainment.EntertainWebViewActivity;
import com.meltadex.ucar.ui.entertainment.NearByProfileActivity;
import com.meltadex.ucar.ui.entertainment.NewsActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 娱乐新闻
 */

public class EntertainFragment extends BaseFragment implements View.OnClickListener,
        SuperRecyclerView.LoadingListener {

    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreateView. It must be
     * bound before initViews runs, since initViews inflates the header and footer against its
     * parent.
     */
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * Lives inside footerView; updateEmptyView sets its text when the news list is empty.
     */
    private TextView emptyText;

    /**
     * rootView is kept across view recreation, so later onCreateView calls reuse it instead of
     * inflating again.
     */
    private View footerView, headerView, rootView;

    private LinearLayout carLayout, travelLayout;

    private ImageView avatarImage1, avatarImage2, avatarImage3, travelImage1,
            travelImage2, partyImage1, partyImage2, beautyImage1, beautyImage2, carImage1, carImage2;

    private RelativeLayout nearByLayout, avatarLayout1, avatarLayout2, avatarLayout3,newsLayout, luxuryLayout, decorationLayout,
            partyLayout, beautyLayout, customLayout;

    /**
     * page is the zero-based page sent with each news request. pageSize is both the request size
     * and the threshold below which load-more is switched off. avatarIndex is the users position
     * shown in the first avatar slot.
     */
    private int page = 0, pageSize = 10, avatarIndex = 0;

    /**
     * Checked by the carousels and rotateTask before scheduling another step; onDestroy sets it
     * and onResume clears it.
     */
    private boolean destroyed = false;

    private NewsAdapter adapter;

    /**
     * These four lists are refilled by showNearbyData and read by the carousels through carIndex,
     * tripIndex, activityIndex and beautyIndex.
     */
    private List<String> carUrls = new ArrayList<>();

    private List<String> tripUrls = new ArrayList<>();

    private List<String> beautyUrls = new ArrayList<>();

    private List<String> activityUrls = new ArrayList<>();

    /**
     * Loaded once in initViews and wrapped in a new AnimationSet for each avatar step.
     */
    private Animation avatarAnimation;

    private List<UserProfile> users;

    /**
     * news is the list handed to the adapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<NewsModel> news;

    /**
     * Copied from the app location in onCreateView; requestNearby swaps a zero coordinate for a
     * fixed fallback.
     */
    private double latitude, longitude;

    /**
     * Maps each header tile id to a code for startEntryActivity: 0 to 5 are categories and -1 is
     * the nearby page. Clicks from any other view id do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_news:    //新闻
                startEntryActivity(0);
                break;
            case R.id.rl_zi_jia:   //自驾游
                startEntryActivity(1);
                break;
            case R.id.rl_gai_zhuang:   //改装
                startEntryActivity(2);
                break;
            case R.id.rl_party:   //派对
                startEntryActivity(3);
                break;
            case R.id.rl_beauty:   //车模
                startEntryActivity(4);
                break;
            case R.id.rl_luxury:   //豪车
                startEntryActivity(5);
                break;
            case R.id.rl_near_by:  //附近
                startEntryActivity(-1);
                break;
        }
    }

    /**
     * The header and footer are inflated with attachToRoot false, so they are not attached here;
     * the header is added when showNewsList creates the adapter. Passing the still-empty news list
     * creates that adapter at once, so the header shows before data arrives. This is harmless only
     * because the list is empty: page 0 clears news before adding it back. Because 0 is below
     * pageSize, the call also turns load-more back off after the enable below, until onRefresh
     * enables it again.
     */
    private void initViews() {
        users = new ArrayList<UserProfile>();
        news = new ArrayList<>();
        avatarAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.avatar_scale);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_entertain, (ViewGroup) mRecyclerView.getParent(), false);

        nearByLayout = (RelativeLayout) headerView.findViewById(R.id.rl_near_by);
        avatarLayout1 = (RelativeLayout) headerView.findViewById(R.id.rl_avatar_1);
        avatarLayout2 = (RelativeLayout) headerView.findViewById(R.id.rl_avatar_2);
        avatarLayout3 = (RelativeLayout) headerView.findViewById(R.id.rl_avatar_3);
        avatarImage1 = (ImageView) headerView.findViewById(R.id.iv_avatar_1);
        avatarImage2 = (ImageView) headerView.findViewById(R.id.iv_avatar_2);
        avatarImage3 = (ImageView) headerView.findViewById(R.id.iv_avatar_3);

        travelLayout = (LinearLayout) headerView.findViewById(R.id.ll_travel);
        travelImage1 = (ImageView) headerView.findViewById(R.id.iv_travel_1);
        travelImage2 = (ImageView) headerView.findViewById(R.id.iv_travel_2);
        partyImage1 = (ImageView) headerView.findViewById(R.id.iv_party);
        partyImage2 = (ImageView) headerView.findViewById(R.id.iv_party_2);
        beautyImage1 = (ImageView) headerView.findViewById(R.id.iv_beauty);
        beautyImage2 = (ImageView) headerView.findViewById(R.id.iv_beauty_2);
        carLayout = (LinearLayout) headerView.findViewById(R.id.ll_car);
        carImage1 = (ImageView) headerView.findViewById(R.id.iv_car_1);
        carImage2 = (ImageView) headerView.findViewById(R.id.iv_car_2);
        newsLayout = (RelativeLayout) headerView.findViewById(R.id.rl_news);
        luxuryLayout = (RelativeLayout) headerView.findViewById(R.id.rl_luxury);
        decorationLayout = (RelativeLayout) headerView.findViewById(R.id.rl_gai_zhuang);
        partyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_party);
        beautyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_beauty);
        customLayout = (RelativeLayout) headerView.findViewById(R.id.rl_zi_jia);


        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);
        emptyText = (TextView) footerView.findViewById(R.id.tv_dev);
        // Only the second card of the travel row and the car row gets the computed half-width
        // size.
        resizeCard(travelImage2);
        resizeCard(carImage2);
        newsLayout.setOnClickListener(this);
        luxuryLayout.setOnClickListener(this);
        decorationLayout.setOnClickListener(this);
        partyLayout.setOnClickListener(this);
        beautyLayout.setOnClickListener(this);
        customLayout.setOnClickListener(this);
        nearByLayout.setOnClickListener(this);

        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(this);
        showNewsList(news);
    }

    /**
     * clubId falls back to "0" when there is no default club. Codes 0 to 2 open NewsActivity with
     * the code as type. Code 3 opens the party list with a role level from the current club and no
     * club id. Codes 4 and 5 open CarModelActivity with type 10 and 20, and -1 opens nearby
     * profiles with no extras. onClick passes only these seven codes.
     */
    private void startEntryActivity(int location) {
        Intent intent = new Intent();
        String clubId;
        if (appHelper.getDefaultClubId() == null) {
            clubId = "0";
        } else {
            clubId = appHelper.getDefaultClubId();
        }

        if (location == 0) {   //新闻
            intent.setClass(getActivity(), NewsActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("clubid", clubId);
        } else if (location == 1) {   //自驾游
            intent.setClass(getActivity(), NewsActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("clubid", clubId);
        } else if (location == 2) {  //改装
            intent.setClass(getActivity(), NewsActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("clubid", clubId);
        } else if (location == 3) {  //派对
            intent.setClass(getActivity(), EntertainActActivity.class);
            intent.putExtra("userRole", AppHelper.toRoleLevel(AppHelper.toImRole(appHelper.getCurrentClub())));
        } else if (location == 4) {  //车模
            intent.setClass(getActivity(), CarModelActivity.class);
            intent.putExtra("type", 10);
            intent.putExtra("clubid", clubId);
        } else if (location == 5) {  //豪车
            intent.setClass(getActivity(), CarModelActivity.class);
            intent.putExtra("type", 20);
            intent.putExtra("clubid", clubId);
        } else if (location == -1) {  //附近
            intent.setClass(getActivity(), NearByProfileActivity.class);
        }
        startActivity(intent);
    }

    /**
     * The first call inflates, binds, registers with EventBus, initialises the views and fires
     * both requests. Later calls reuse rootView and first detach it from any previous parent,
     * because a view cannot be added to a second parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_entertain_main, container, false);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            initViews();
            // The location is read once here; requestNearby replaces zero values.
            latitude = appHelper.getLocation().lat;
            longitude = appHelper.getLocation().lon;
            requestNearby();
            requestNews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Setting destroyed makes pending Handler callbacks stop rescheduling the carousels and
     * rotateTask. The unregister matches the one-time register in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != avatarAnimation)
            avatarAnimation.cancel();
        destroyed = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * A posted RefreshEvent2 reloads the first news page the same way pull-to-refresh does.
     */
    @Subscribe
    public void onEvent(RefreshEvent2 event) {
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        avatarAnimation.cancel();
    }

    /**
     * Clears destroyed and reloads news when the list is still empty, for example after the first
     * request failed or returned nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != avatarAnimation)
            avatarAnimation.reset();
        destroyed = false;
        if (news.size() == 0)
            onRefresh();
    }

    /**
     * Picks the row orientation and slide animation from the current index modulo 4, so each row
     * cycles through four looks; the trip and car rows use the phases in a different order. For
     * example, tripIndex 5 gives 5 % 4 = 1, which means vertical with bottom_out. The views are
     * passed on in swapped order, so the two cards trade roles on every step.
     */
    private void animateSlide(final int type, ImageView outImage, ImageView inImage) {
        if (type == 0) {   //旅行的卡片动画
            if (tripIndex % 4 == 1) {
                travelLayout.setOrientation(LinearLayout.VERTICAL);
                runSlideCarousel(inImage, outImage, R.anim.bottom_out, type);
            } else if (tripIndex % 4 == 2) {
                travelLayout.setOrientation(LinearLayout.HORIZONTAL);
                runSlideCarousel(inImage, outImage, R.anim.left_in, type);
            } else if (tripIndex % 4 == 3) {
                travelLayout.setOrientation(LinearLayout.HORIZONTAL);
                runSlideCarousel(inImage, outImage, R.anim.bottom_in, type);
            } else {
                travelLayout.setOrientation(LinearLayout.HORIZONTAL);
                runSlideCarousel(inImage, outImage, R.anim.left_out, type);
            }
        } else {
            if (carIndex % 4 == 1) {  //车辆的卡片动画
                carLayout.setOrientation(LinearLayout.HORIZONTAL);
                runSlideCarousel(inImage, outImage, R.anim.left_out, type);
            } else if (carIndex % 4 == 2) {
                carLayout.setOrientation(LinearLayout.VERTICAL);
                runSlideCarousel(inImage, outImage, R.anim.bottom_in, type);
            } else if (carIndex % 4 == 3) {
                carLayout.setOrientation(LinearLayout.VERTICAL);
                runSlideCarousel(inImage, outImage, R.anim.bottom_out, type);
            } else {
                carLayout.setOrientation(LinearLayout.HORIZONTAL);
                runSlideCarousel(inImage, outImage, R.anim.left_in, type);
            }
        }
    }

    /**
     * The width is half of the screen width minus 15dp, and the height is 120dp. For example, with
     * screenWidth 1080 and 15dp as 45px, the width is (1080 - 45) / 2 = 517.
     */
    private void resizeCard(ImageView cardImage) {
        ViewGroup.LayoutParams layoutParams = cardImage.getLayoutParams();
        layoutParams.width = (screenWidth - DialogUtils.dp2px(15, getActivity())) / 2;
        layoutParams.height = DialogUtils.dp2px(120, getActivity());
        cardImage.setLayoutParams(layoutParams);
    }

    /**
     * Runs one scale step on viewOut. When the animation starts, it loads the current URL into
     * viewOut and the next one into viewIn, wrapping to index 0 past the end. When it ends, it
     * hides viewOut, shows viewIn, advances the index with wraparound, and three seconds later
     * calls itself with the views swapped. For example, with 3 URLs at index 2, the outgoing image
     * is 2 and the incoming one is 2 + 1 - 3 = 0, and the index becomes 0.
     */
    private void runScaleCarousel(final ImageView viewOut, final ImageView viewIn, final int type) {
        if (!destroyed) {
            Animation scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.my_scale);
            scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    String urlOut, urlIn;
                    if (type == 0) {
                        urlOut = DialogUtils.getThumbnailUrl(activityUrls.get(activityIndex), 320);
                        if (activityIndex + 1 >= activityUrls.size()) {
                            urlIn = DialogUtils.getThumbnailUrl(activityUrls.get(activityIndex + 1 - activityUrls.size()), 320);
                        } else {
                            urlIn = DialogUtils.getThumbnailUrl(activityUrls.get(activityIndex + 1), 320);
                        }
                    } else {
                        urlOut = DialogUtils.getScaledImageUrl(beautyUrls.get(beautyIndex), 320);
                        if (beautyIndex + 1 >= beautyUrls.size()) {
                            urlIn = DialogUtils.getScaledImageUrl(beautyUrls.get(beautyIndex + 1 - beautyUrls.size()), 320);
                        } else {
                            urlIn = DialogUtils.getScaledImageUrl(beautyUrls.get(beautyIndex + 1), 320);
                        }
                    }
                    loadImagePair(viewOut, viewIn, urlOut, urlIn);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewOut.setVisibility(View.GONE);
                    viewIn.setVisibility(View.VISIBLE);
                    if (type == 0) {
                        activityIndex++;
                        if (activityIndex >= activityUrls.size()) {
                            activityIndex = 0;
                        }
                    } else {
                        beautyIndex++;
                        if (beautyIndex >= beautyUrls.size()) {
                            beautyIndex = 0;
                        }
                    }

                    // Swapping the arguments makes the next step animate the view that just became
                    // visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runScaleCarousel(viewIn, viewOut, type);
                        }
                    }, 3000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            viewOut.startAnimation(scaleAnim);
        }
    }

    /**
     * Starts the same animation instance on both views so they move together, and fillAfter keeps
     * them at their end position. When it starts, it loads the current and the next URL; when it
     * ends, it advances the index with wraparound, and three seconds later animateSlide picks the
     * next animation. With a single URL, the next index is 0 + 1 - 1 = 0, so both cards show the
     * same image.
     */
    private void runSlideCarousel(final ImageView viewA, final ImageView viewB, int id, final int type) {
        if (!destroyed) {
            Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), id);
            slideAnim.setFillAfter(true);
            slideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    String urlDown, urlUp;
                    if (type == 0) {
                        urlDown = DialogUtils.getThumbnailUrl(tripUrls.get(tripIndex), 320);
                        if (tripIndex + 1 >= tripUrls.size()) {
                            urlUp = DialogUtils.getThumbnailUrl(tripUrls.get(tripIndex + 1 - tripUrls.size()), 320);
                        } else {
                            urlUp = DialogUtils.getThumbnailUrl(tripUrls.get(tripIndex + 1), 320);
                        }
                    } else {
                        urlDown = DialogUtils.getScaledImageUrl(carUrls.get(carIndex), 320);
                        if (carIndex + 1 >= carUrls.size()) {
                            urlUp = DialogUtils.getScaledImageUrl(carUrls.get(carIndex + 1 - carUrls.size()), 320);
                        } else {
                            urlUp = DialogUtils.getScaledImageUrl(carUrls.get(carIndex + 1), 320);
                        }
                    }
                    loadImagePair(viewA, viewB, urlDown, urlUp);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (type == 0) {
                        tripIndex++;
                        if (tripIndex >= tripUrls.size()) {
                            tripIndex = 0;
                        }
                    } else {
                        carIndex++;
                        if (carIndex >= carUrls.size()) {
                            carIndex = 0;
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateSlide(type, viewA, viewB);
                        }
                    }, 3000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            viewA.startAnimation(slideAnim);
            viewB.startAnimation(slideAnim);
        }
    }

    /**
     * Both loads use the same rounded-corner transform with argument 3 and the random_1 colour as
     * placeholder.
     */
    private void loadImagePair(ImageView viewDown, ImageView viewUp, String urlDown, String urlUp) {
        Glide.with(getActivity())
                .load(urlDown)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransform(getActivity(), 3)})
                .placeholder(R.color.random_1).into(viewDown);
        Glide.with(getActivity())
                .load(urlUp)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransform(getActivity(), 3)})
                .placeholder(R.color.random_1).into(viewUp);
    }

    /**
     * Clears all four lists before refilling them from the non-null response fields. A carousel
     * starts only when its list is non-empty, which keeps the index-0 lookups in range. The beauty
     * scale row starts 500 ms after the activity row, so the two are offset.
     */
    private void showNearbyData(NearbyResp nearbyData) {
        carUrls.clear();
        tripUrls.clear();
        beautyUrls.clear();
        activityUrls.clear();
        if (nearbyData.cars != null) {
            carUrls.addAll(nearbyData.cars);
            if (carUrls.size() > 0)
                runSlideCarousel(carImage1, carImage2, R.anim.left_in, 1);
        }

        if (nearbyData.trip != null) {
            tripUrls.addAll(nearbyData.trip);
            if (tripUrls.size() > 0)
                runSlideCarousel(travelImage1, travelImage2, R.anim.left_out, 0);
        }

        if (nearbyData.activity != null) {
            activityUrls.addAll(nearbyData.activity);
            if (activityUrls.size() > 0) {
                runScaleCarousel(partyImage1, partyImage2, 0);
            }
        }

        if (nearbyData.beauty != null) {
            beautyUrls.addAll(nearbyData.beauty);
            if (beautyUrls.size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runScaleCarousel(beautyImage1, beautyImage2, 1);
                    }
                }, 500);
            }
        }
    }

    /**
     * Sends the whole model as the serializable "model" extra, together with a URL built from the
     * token and the news id.
     */
    private void openWebNews(NewsModel entertainModel) {
        Intent intent = new Intent(getActivity(), EntertainWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", entertainModel);
        String url = DialogUtils.getNewsUrl(appHelper.getToken(), entertainModel.id);
        intent.putExtra("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A page shorter than pageSize turns load-more off. Page 0 replaces the list, and later pages
     * append to it. The adapter is built once, with the header; later calls only notify it. For
     * example, if page 2 returns 4 items, load-more is disabled and the 4 items are appended.
     */
    private void showNewsList(List<NewsModel> models) {
        if (models.size() < pageSize)
            mRecyclerView.setLoadMoreEnabled(false);
        if (page == 0) {
            news.clear();
        }
        news.addAll(models);
        if (null == adapter) {
            adapter = new NewsAdapter(getActivity(), appHelper.getToken(), news, new NewsAdapter.NewsClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    switch (view.getId()) {
                        case R.id.ll_item:
                            // Items with hashtml above zero open as a web page; the others go to
                            // openNewsItem, which picks a screen by the video flag.
                            if (news.get(position).hashtml > 0) {
                                openWebNews(news.get(position));
                            } else {
                                openNewsItem(position);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            adapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

        mRecyclerView.completeRefresh();
        // lastLoadTime is set by onRefresh. The integer division means any result arriving under
        // 2000 ms after it counts: for example, 1800 ms gives 1800 / 1000 = 1, which is ≤ 1, so
        // completeLoadMore waits 1.5 s. onLoadMore does not update this time, so load-more results
        // arriving later complete at once.
        if ((System.currentTimeMillis() - lastLoadTime) / 1000 <= 1) {  //刚刷新时延迟结束加载状态
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.completeLoadMore();
                }
            }, 1500);
        } else {
            mRecyclerView.completeLoadMore();
        }

        // Safe to call here because the adapter was created above if it was missing.
        updateEmptyView();

    }


    /**
     * A single 500 ms set is shared by the three avatar layouts, so they scale together.
     */
    private void playAvatarAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(avatarAnimation);
        animationSet.setDuration(500);
        avatarLayout1.startAnimation(animationSet);
        avatarLayout2.startAnimation(animationSet);
        avatarLayout3.startAnimation(animationSet);
    }

    /**
     * A video value of 0 opens the text detail and 1 opens the video detail; any other value opens
     * nothing.
     */
    private void openNewsItem(int adapterPosition) {
        Intent intent = new Intent();
        intent.putExtra("newsid", news.get(adapterPosition).id);
        if (news.get(adapterPosition).video == 0) {
            intent.setClass(getActivity(), EntertainDetailActivity.class);
        } else if (news.get(adapterPosition).video == 1) {
            intent.setClass(getActivity(), EntertainVideoDetailActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * While not destroyed and avatarIndex is still inside users, this reposts itself six seconds
     * out and advances the avatars. Once the index reaches the list size, the chain stops. It is
     * first posted from the nearby result.
     */
    Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            if (!destroyed) {
                if (users.size() > avatarIndex) {
                    handler.postDelayed(rotateTask, 6000);
                    loadAvatars();
                }
                Log.e("timer", avatarIndex + "");
            }
        }
    };

    /**
     * A no-argument Handler uses the Looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();

    /**
     * Current positions in the four URL lists, advanced with wraparound at the end of each
     * carousel animation.
     */
    private int carIndex = 0, tripIndex = 0, activityIndex = 0, beautyIndex = 0;

    /**
     * Plays the avatar scale, then 600 ms later fills the three slots and moves avatarIndex
     * forward by 2. The activity is checked again inside the delayed task because it may be gone
     * by then. Exceptions are only printed.
     */
    private void loadAvatars() {
        try {
            if (getActivity() != null && !getActivity().isDestroyed()) {
                playAvatarAnimation();
                new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null && !getActivity().isDestroyed()) {
                                    if (users.size() > avatarIndex) {
                                        Glide.with(getActivity())
                                                .load(DialogUtils.getThumbnailUrl(users.get(avatarIndex).avatar, 90))
                                                .fitCenter()
                                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.meltadex.ucar.widget.CircleTransform(getActivity())})
                                                .placeholder(R.mipmap.user_default_avatar)
                                                .into(avatarImage1);

                                        // When fewer than three users remain from avatarIndex, the
                                        // slots wrap to the start of the list. For 4 users at
                                        // index 2, the slots show 2, 0 and 1, and the index
                                        // becomes 0. For 5 users at index 4, they show 4, 0 and 1,
                                        // and the index becomes 1.
                                        if (avatarIndex + 2 >= users.size()) {
                                            if (avatarIndex + 1 < users.size()) {
                                                Glide.with(getActivity())
                                                        .load(DialogUtils.getThumbnailUrl(users.get(avatarIndex + 2 - users.size()).avatar, 90))
                                                        .fitCenter()
                                                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.meltadex.ucar.widget.CircleTransform(getActivity())})
                                                        .placeholder(R.mipmap.user_default_avatar)
                                                        .into(avatarImage2);
                                                Glide.with(getActivity())
                                                        .load(DialogUtils.getThumbnailUrl(users.get(users.size() - avatarIndex - 1).avatar, 90))
                                                        .fitCenter()
                                                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.meltadex.ucar.widget.CircleTransform(getActivity())})
                                                        .placeholder(R.mipmap.user_default_avatar)
                                                        .into(avatarImage3);
                                            } else {
                                                Glide.with(getActivity())
                                                        .load(DialogUtils.getThumbnailUrl(users.get(avatarIndex + 1 - users.size()).avatar, 90))
                                                        .fitCenter()
                                                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.meltadex.ucar.widget.CircleTransform(getActivity())})
                                                        .placeholder(R.mipmap.user_default_avatar)
                                                        .into(avatarImage2);
                                                Glide.with(getActivity())
                                                        .load(DialogUtils.getThumbnailUrl(users.get((avatarIndex + 2 - users.size()) % users.size()).avatar, 90))
                                                        .fitCenter()
                                                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.meltadex.ucar.widget.CircleTransform(getActivity())})
                                                        .placeholder(R.mipmap.user_default_avatar)
                                                        .into(avatarImage3);
                                            }
                                            avatarIndex = avatarIndex + 2 - users.size();
                                        } else {
                                            Glide.with(getActivity())
                                                    .load(DialogUtils.getThumbnailUrl(users.get(avatarIndex + 1).avatar, 90))
                                                    .fitCenter()
                                                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.meltadex.ucar.widget.CircleTransform(getActivity())})
                                                    .placeholder(R.mipmap.user_default_avatar)
                                                    .into(avatarImage2);
                                            Glide.with(getActivity())
                                                    .load(DialogUtils.getThumbnailUrl(users.get(avatarIndex + 2).avatar, 90))
                                                    .fitCenter()
                                                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.meltadex.ucar.widget.CircleTransform(getActivity())})
                                                    .placeholder(R.mipmap.user_default_avatar)
                                                    .into(avatarImage3);
                                            avatarIndex = avatarIndex + 2;
                                        }
                                    }
                                }
                            }
                        }
                        , 600);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero coordinates are replaced by fixed fallback values and sent as "lat,lon". A response
     * with a non-null nearby list replaces users, restarts the carousel data, shows avatars at
     * once and schedules rotateTask six seconds later. A response whose nearby list is null is
     * ignored entirely, including its carousel URLs, and failures go to ErrorToaster.
     */
    private void requestNearby() {
        if (latitude == 0.0) {
            latitude = 31.26655;
        }
        if (longitude == 0.0) {
            longitude = 120.72607;
        }
        String location = latitude + "," + longitude;
        api.getRecHomeList(appHelper.getToken(), location).map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                ErrorToaster.handleErrorWithFallback(getActivity(), throwable, null);
            }

            public void onNearbyResult(NearbyResp nearbyResp) {
                if (nearbyResp != null && nearbyResp.nearby != null) {
                    users.clear();
                    users.addAll(nearbyResp.nearby);
                    showNearbyData(nearbyResp);
                    loadAvatars();
                    handler.postDelayed(rotateTask, 6000);
                }
            }

            @Override
            public void onSuccess(Object object) {
                onNearbyResult((NearbyResp) object);
            }
        }));
    }

    private long lastLoadTime = 0;

    /**
     * Requests the current page for the default club with pageSize items. On failure, page steps
     * back, so the next load-more asks for the same page again: a failed page 3 leaves page at 2.
     * A null newslist is treated as an empty page.
     */
    private void requestNews() {
        api.getNewsList(appHelper.getToken(), -1, appHelper.getDefaultClubId(), "0", page, pageSize).map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                if (page > 0) {
                    page--;
                }
                mRecyclerView.completeLoadMore();
                ErrorToaster.handleErrorWithFallback(getActivity(), throwable, null);
            }

            public void onNewsResult(NewsResp newsResp) {
                List list = new ArrayList<NewsModel>();
                if (newsResp.newslist != null) {
                    list.addAll(newsResp.newslist);
                }
                showNewsList(list);
            }

            @Override
            public void onSuccess(Object object) {
                onNewsResult((NewsResp) object);
            }
        }));
    }

    /**
     * All footers are removed first, so the "no data" footer shows only while news is empty and
     * disappears after the next non-empty load.
     */
    private void updateEmptyView() {
        adapter.removeAllFooterView();
        if (news.size() == 0) {
            adapter.addFooterView(footerView);
            emptyText.setText("暂无数据!");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets to page 0 and records the time that showNewsList uses to delay completeLoadMore. It
     * re-enables load-more because an earlier short page may have turned it off.
     */
    @Override
    public void onRefresh() {
        page = 0;
        lastLoadTime = System.currentTimeMillis();
        mRecyclerView.setLoadMoreEnabled(true);
        requestNews();
    }

    /**
     * page is raised before the request, and requestNews lowers it again on failure.
     */
    @Override
    public void onLoadMore() {
        page++;
        requestNews();
    }
}
