/*
 * Bottom popup that picks one SKU out of a list of GoodsDetailBean. The user chooses a colour in a
 * grid, a size, a package and up to five features in tag flows, and a quantity. The constructor
 * collects the distinct options from every bean's "title-name-value" spec strings and preselects
 * the bean matching detailId, or the first bean. It shows that bean's price and marks its options
 * as checked. Each tap rewrites the chosen string for that spec. refreshSelection then rebuilds
 * the ordered list of choices and searches the beans for one with exactly that list, updating the
 * price, the buy button and OnSkuSelectedListener.
 */
package com.meltadex.ucar.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetail;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.ui.adapter.GoodsPopupColorAdapter;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.MyReboundScrollView;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购买商品弹出窗口
 */
public class BuyGoodsPopupWindow extends PopupWindow implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;
    private MyReboundScrollView scrollView;

    /**
     * Public; onClick writes the current quantity into it as text.
     */
    public TextView countView;
    private TextView buyNowButton;
    private TextView currentPriceView;
    private TextView totalPriceView;
    private TextView colorValue;
    private TextView sizeValue, sizeName;
    private TextView packageValue, packageName;
    private TextView featureValue1;
    private TextView featureValue2;
    private TextView featureValue3;
    private TextView featureValue4;
    private TextView featureValue5;
    private TextView featureName1;
    private TextView featureName2;
    private TextView featureName3;
    private TextView featureName4;
    private TextView featureName5;

    private TagFlowLayout sizeFlow;
    private TagFlowLayout packageFlow;
    private TagFlowLayout featureFlow1;
    private TagFlowLayout featureFlow2;
    private TagFlowLayout featureFlow3;
    private TagFlowLayout featureFlow4;
    private TagFlowLayout featureFlow5;
    private MyGridView colorGrid;

    private Button reduceButton;
    private Button addButton;

    private Context context;
    private LayoutInflater inflater;

    // 数据源
    private List<GoodsDetailBean> goodsBeans;
    /**
     * Distinct options per spec, filled by initSpecOption in bean order. Each option's checked
     * flag (1 or 0) is the selection state that the tag and grid adapters draw.
     */
    private List<GoodsDetail> sizeDetails;
    private List<GoodsDetail> colorDetails;
    private List<GoodsDetail> packageDetails;
    private List<GoodsDetail> feature1Details;
    private List<GoodsDetail> feature2Details;
    private List<GoodsDetail> feature3Details;
    private List<GoodsDetail> feature4Details;
    private List<GoodsDetail> feature5Details;

    // 层级
    private LinearLayout typeLayout1;
    private LinearLayout typeLayout2;
    private LinearLayout typeLayout3;
    private LinearLayout typeLayout4;
    private LinearLayout typeLayout5;

    private GoodsPopupColorAdapter colorAdapter;
    /**
     * Current choice per spec as a "title-name-value" string, the same format as the bean fields,
     * so refreshSelection can compare it with each bean's specs directly. Null means nothing is
     * chosen for that spec.
     */
    private String selectedColor, selectedSize, selectedPackage,
            selectedFeature1, selectedFeature2, selectedFeature3,
            selectedFeature4, selectedFeature5;

    private OnBuyClickListener buyListener;
    private OnSkuSelectedListener skuListener;
    /**
     * Starts at 1. The reduce button never takes it below 1, and the add button has no upper
     * bound.
     */
    private int quantity = 1;

    private LinearLayout colorLayout;
    private LinearLayout sizeLayout;
    private LinearLayout packageLayout;

    /**
     * Pixel height that bindViews applies to the scroll view.
     */
    private int scrollHeight;
    /**
     * Chooses the price source in updatePrice. "goods" reads the selected bean and "servers" reads
     * the first bean flagged checked. Any other text leaves the price views untouched, and null
     * throws.
     */
    private String priceMode;
    private View dividerView;
    /**
     * Compared as text with each bean's detailid to pick the default bean. Null or no match leaves
     * the first bean selected.
     */
    private String detailId;

    /**
     * Per spec, maps an option name to the index of the first bean carrying it. initSpecOption
     * uses the keys to add each name once, so a later bean with the same name but a different
     * title or value adds no option.
     */
    private HashMap<String, Integer> sizeIds = new HashMap<String, Integer>();
    private HashMap<String, Integer> colorIds = new HashMap<String, Integer>();
    private HashMap<String, Integer> packageIds = new HashMap<String, Integer>();
    private HashMap<String, Integer> feature1Ids = new HashMap<String, Integer>();
    private HashMap<String, Integer> feature2Ids = new HashMap<String, Integer>();
    private HashMap<String, Integer> feature3Ids = new HashMap<String, Integer>();
    private HashMap<String, Integer> feature4Ids = new HashMap<String, Integer>();
    private HashMap<String, Integer> feature5Ids = new HashMap<String, Integer>();

    /**
     * Index into goodsBeans of the current SKU. initSelections sets it, refreshSelection moves it
     * on a full match, and both listeners receive it.
     */
    private int selectedIndex;

    public BuyGoodsPopupWindow(Context context, String detailId,
                               int scrollHeight, List<GoodsDetailBean> goodsDetailBeans,
                               OnBuyClickListener bListener, OnSkuSelectedListener sListener,
                               String priceMode) {
        super(context);
        this.selectedIndex = 0;
        this.buyListener = bListener;
        this.context = context;
        // Must be stored before bindViews runs, because bindViews sizes the scroll view from this
        // field.
        this.scrollHeight = scrollHeight;
        this.goodsBeans = goodsDetailBeans;
        this.priceMode = priceMode;
        this.detailId = detailId;
        this.skuListener = sListener;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popup_window_buy_goods, null);
        // bindViews attaches click listeners before initSelections calls updateBuyButton.
        // setOnClickListener marks a view clickable, so this order lets a zero-stock default bean
        // switch the buy button off afterwards.
        bindViews(rootView);
        // The option lists must exist before initSelections fills them.
        sizeDetails = new ArrayList<GoodsDetail>();
        colorDetails = new ArrayList<GoodsDetail>();
        packageDetails = new ArrayList<GoodsDetail>();
        feature1Details = new ArrayList<GoodsDetail>();
        feature2Details = new ArrayList<GoodsDetail>();
        feature3Details = new ArrayList<GoodsDetail>();
        feature4Details = new ArrayList<GoodsDetail>();
        feature5Details = new ArrayList<GoodsDetail>();

        initSelections();

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(this.context.getResources()
                .getColor(R.color.transparent)));
    }

    /**
     * Collects the bean's non-empty spec strings in a fixed order: colour, size, package, then
     * feature1 to feature5. specsOfStrings uses the same order, so the two lists can be compared
     * position by position. Example: colour "Color-C1-Red", empty size and feature1 "Len-L2-Long"
     * give [Color-C1-Red, Len-L2-Long].
     */
    private List<String> specsOfBean(GoodsDetailBean bean) {
        List<String> old = new ArrayList<String>();
        if (bean.color != null && bean.color.length() > 0) {
            old.add(bean.color);
        }
        if (bean.size != null && bean.size.length() > 0) {
            old.add(bean.size);
        }
        if (bean.package1 != null && bean.package1.length() > 0) {
            old.add(bean.package1);
        }
        if (bean.feature1 != null && bean.feature1.length() > 0) {
            old.add(bean.feature1);
        }
        if (bean.feature2 != null && bean.feature2.length() > 0) {
            old.add(bean.feature2);
        }
        if (bean.feature3 != null && bean.feature3.length() > 0) {
            old.add(bean.feature3);
        }
        if (bean.feature4 != null && bean.feature4.length() > 0) {
            old.add(bean.feature4);
        }
        if (bean.feature5 != null && bean.feature5.length() > 0) {
            old.add(bean.feature5);
        }
        return old;
    }

    /**
     * Builds the same ordered list from the current selections. Null or empty choices are skipped,
     * so fewer choices give a shorter list.
     */
    private List<String> specsOfStrings(String color, String size,
                                        String packag, String feature1, String feature2, String feature3,
                                        String feature4, String feature5) {
        List<String> specs = new ArrayList<String>();
        if (color != null && color.length() > 0) {
            specs.add(color);
        }
        if (size != null && size.length() > 0) {
            specs.add(size);
        }
        if (packag != null && packag.length() > 0) {
            specs.add(packag);
        }
        if (feature1 != null && feature1.length() > 0) {
            specs.add(feature1);
        }
        if (feature2 != null && feature2.length() > 0) {
            specs.add(feature2);
        }
        if (feature3 != null && feature3.length() > 0) {
            specs.add(feature3);
        }
        if (feature4 != null && feature4.length() > 0) {
            specs.add(feature4);
        }
        if (feature5 != null && feature5.length() > 0) {
            specs.add(feature5);
        }
        return specs;
    }

    /**
     * Called only when the default bean has a colour; otherwise the grid has no adapter and no
     * items to tap.
     */
    private void bindColorAdapter() {
        colorAdapter = new GoodsPopupColorAdapter(context, colorDetails);
        colorGrid.setAdapter(colorAdapter);
    }

    private void bindViews(View view) {
        scrollView = (MyReboundScrollView) view
                .findViewById(R.id.scrollView);
        currentPriceView = (TextView) view.findViewById(R.id.tv_current_price);
        totalPriceView = (TextView) view.findViewById(R.id.tv_all_price);

        dividerView = view.findViewById(R.id.view);

        colorValue = (TextView) view.findViewById(R.id.tv_color);
        sizeValue = (TextView) view.findViewById(R.id.tv_size);

        packageValue = (TextView) view.findViewById(R.id.tv_package);
        featureValue1 = (TextView) view.findViewById(R.id.tv_type_name_1);
        featureValue2 = (TextView) view.findViewById(R.id.tv_type_name_2);
        featureValue3 = (TextView) view.findViewById(R.id.tv_type_name_3);
        featureValue4 = (TextView) view.findViewById(R.id.tv_type_name_4);
        featureValue5 = (TextView) view.findViewById(R.id.tv_type_name_5);

        buyNowButton = (TextView) view.findViewById(R.id.tv_buy_now);
        countView = (TextView) view.findViewById(R.id.tv_count);

        sizeName = (TextView) view.findViewById(R.id.tv_type_size);
        packageName = (TextView) view.findViewById(R.id.tv_type_package);
        featureName1 = (TextView) view.findViewById(R.id.tv_type_1);
        featureName2 = (TextView) view.findViewById(R.id.tv_type_2);
        featureName3 = (TextView) view.findViewById(R.id.tv_type_3);
        featureName4 = (TextView) view.findViewById(R.id.tv_type_4);
        featureName5 = (TextView) view.findViewById(R.id.tv_type_5);

        colorLayout = (LinearLayout) view.findViewById(R.id.ll_type_color);
        sizeLayout = (LinearLayout) view.findViewById(R.id.ll_type_size);
        packageLayout = (LinearLayout) view.findViewById(R.id.ll_type_package);

        typeLayout1 = (LinearLayout) view.findViewById(R.id.ll_type_1);
        typeLayout2 = (LinearLayout) view.findViewById(R.id.ll_type_2);
        typeLayout3 = (LinearLayout) view.findViewById(R.id.ll_type_3);
        typeLayout4 = (LinearLayout) view.findViewById(R.id.ll_type_4);
        typeLayout5 = (LinearLayout) view.findViewById(R.id.ll_type_5);

        sizeFlow = (TagFlowLayout) view.findViewById(R.id.tf_layout);
        packageFlow = (TagFlowLayout) view.findViewById(R.id.tf_layout_package);
        featureFlow1 = (TagFlowLayout) view.findViewById(R.id.tf_layout_1);
        featureFlow2 = (TagFlowLayout) view.findViewById(R.id.tf_layout_2);
        featureFlow3 = (TagFlowLayout) view.findViewById(R.id.tf_layout_3);
        featureFlow4 = (TagFlowLayout) view.findViewById(R.id.tf_layout_4);
        featureFlow5 = (TagFlowLayout) view.findViewById(R.id.tf_layout_5);

        colorGrid = (MyGridView) view.findViewById(R.id.gv_color);

        reduceButton = (Button) view.findViewById(R.id.btn_reduce);
        addButton = (Button) view.findViewById(R.id.btn_add);

        colorGrid.setOnItemClickListener(this);
        buyNowButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        ViewGroup.LayoutParams linearParams = scrollView.getLayoutParams();
        linearParams.height = scrollHeight;
        scrollView.setLayoutParams(linearParams);
    }

    /**
     * index chooses which spec the tap updates: 0 size, 6 package, 1 to 5 the features.
     * restoreSelection uses the same codes. Any other value changes no selection but still
     * refreshes and redraws.
     */
    private void setTagClickListener(TagFlowLayout mFlowLayout, final int index,
                                     final TagAdapter tagAdapter) {
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                GoodsDetail goods;
                if (index == 0) {
                    // Clearing the list first keeps a single checked option per spec.
                    clearChecked(sizeDetails);
                    goods = sizeDetails.get(position);
                    goods.checked = 1;
                    sizeValue.setText(goods.value);
                    // Rebuilding "title-name-value" from the option reproduces the bean string
                    // format that refreshSelection compares against.
                    selectedSize = goods.title + "-" + goods.name + "-"
                            + goods.value;
                } else if (index == 6) {  // package
                    clearChecked(packageDetails);
                    goods = packageDetails.get(position);
                    goods.checked = 1;
                    packageValue.setText(goods.value);
                    selectedPackage = goods.title + "-" + goods.name + "-"
                            + goods.value;
                } else if (index == 1) {  // feature 1
                    clearChecked(feature1Details);
                    goods = feature1Details.get(position);
                    goods.checked = 1;
                    featureValue1.setText(goods.value);
                    selectedFeature1 = goods.title + "-" + goods.name + "-"
                            + goods.value;
                } else if (index == 2) {
                    clearChecked(feature2Details);
                    goods = feature2Details.get(position);
                    goods.checked = 1;
                    featureValue2.setText(goods.value);
                    selectedFeature2 = goods.title + "-" + goods.name + "-"
                            + goods.value;
                } else if (index == 3) {
                    clearChecked(feature3Details);
                    goods = feature3Details.get(position);
                    goods.checked = 1;
                    featureValue3.setText(goods.value);
                    selectedFeature3 = goods.title + "-" + goods.name + "-"
                            + goods.value;
                } else if (index == 4) {
                    clearChecked(feature4Details);
                    goods = feature4Details.get(position);
                    goods.checked = 1;
                    featureValue4.setText(goods.value);
                    selectedFeature4 = goods.title + "-" + goods.name + "-"
                            + goods.value;
                } else if (index == 5) {  // feature 5
                    clearChecked(feature5Details);
                    goods = feature5Details.get(position);
                    goods.checked = 1;
                    featureValue5.setText(goods.value);
                    selectedFeature5 = goods.title + "-" + goods.name + "-"
                            + goods.value;
                }

                // Once the selection string has changed, refreshSelection looks for the matching
                // SKU. notifyDataChanged then redraws the tags from their checked flags.
                refreshSelection();

                tagAdapter.notifyDataChanged();
                return false;
            }
        });
    }

    /**
     * Splits one bean's spec string on "-" into title, name and value; for example,
     * "Size-S2-Medium" gives "Size", "S2" and "Medium". An option is added the first time its name
     * appears, and the section label is set to the title. A non-empty string with fewer than three
     * parts throws ArrayIndexOutOfBoundsException. Visibility is set on every call, so after the
     * loop in initSelections a section is hidden if the last bean's spec for it is empty.
     */
    private void initSpecOption(String spec, int index,
                                HashMap<String, Integer> indexes, List<GoodsDetail> options,
                                LinearLayout layout, TextView specName) {
        if (spec != null && spec.length() > 0) {
            layout.setVisibility(View.VISIBLE);
            String[] details = spec.split("-");
            if (!indexes.containsKey(details[1])) {
                GoodsDetail option;
                indexes.put(details[1], index);
                specName.setText(details[0]);
                option = new GoodsDetail();
                option.title = details[0];
                option.name = details[1];
                option.value = details[2];
                option.checked = 0;
                options.add(option);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the default bean's option for one spec and binds that spec's tag flow. An empty spec
     * returns before bindFlowAdapter, so that flow gets no adapter and no click listener.
     */
    private void restoreSelection(String specifics, List<GoodsDetail> options,
                                  TextView specValue, int type, TagFlowLayout flow) {
        if (specifics == null || specifics.length() <= 0) {
            return;
        }

        String[] details = specifics.split("-");
        if (type == 0) {
            this.selectedSize = specifics;
        } else if (type == 6) {
            this.selectedPackage = specifics;
        } else if (type == 1) {
            this.selectedFeature1 = specifics;
        } else if (type == 2) {
            this.selectedFeature2 = specifics;
        } else if (type == 3) {
            this.selectedFeature3 = specifics;
        } else if (type == 4) {
            this.selectedFeature4 = specifics;
        } else if (type == 5) {
            this.selectedFeature5 = specifics;
        }

        // Matches by name only: the first option whose name equals the second part is checked.
        for (GoodsDetail option : options) {
            if (option.name.equals(details[1])) {
                option.checked = 1;
                specValue.setText(option.value);
                break;
            }
        }

        bindFlowAdapter(options, flow, type);
    }

    private void clearChecked(List<GoodsDetail> options) {
        for (GoodsDetail option : options) {
            option.checked = 0;
        }
    }

    /**
     * The adapter shows each option's name and treats checked == 1 as selected. The click listener
     * receives this same adapter so it can redraw after a tap.
     */
    private void bindFlowAdapter(final List<GoodsDetail> sizeOptions, final TagFlowLayout sizeFlow, int index) {
        TagAdapter sizeAdapter = new TagAdapter<GoodsDetail>(sizeOptions) {

            @Override
            public View getView(FlowLayout parent, int position, GoodsDetail detail) {
                TextView textView = (TextView) inflater.inflate(R.layout.goods_tag_view, sizeFlow, false);
                textView.setText(sizeOptions.get(position).name);
                return textView;
            }

            @Override
            public boolean isSelected(int position, GoodsDetail goodsDetail) {
                return goodsDetail.checked == 1;
            }
        };
        sizeFlow.setAdapter(sizeAdapter);
        setTagClickListener(sizeFlow, index, sizeAdapter);
    }

    /**
     * Compares the lists position by position and returns true when every element of list1 equals
     * list2's, including when list1 is empty. list2 must be at least as long as list1;
     * refreshSelection checks that the sizes are equal before calling.
     */
    private boolean sameSpecs(List<String> list1, List<String> list2) {
        boolean sub = true;
        for (int i = 0; i < list1.size(); i++) {
            if (!list2.get(i).equals(list1.get(i))) {
                sub = false;
                break;
            } else {
                sub = true;
            }
        }
        return sub;
    }

    /**
     * Runs once from the constructor, after bindViews. It picks the default bean, builds options
     * from every bean, shows the price, then checks the default bean's options. An empty
     * goodsBeans throws at get(selectedIndex).
     */
    private void initSelections() {
        // Show default selection
        if (detailId != null) {
            for (int i = 0; i < goodsBeans.size(); i++) {
                // Concatenating with "" turns detailid into text, so it compares with detailId as
                // a string.
                if (detailId.equals("" + goodsBeans.get(i).detailid)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        // The buy button first reflects the default bean's stock.
        updateBuyButton(goodsBeans.get(selectedIndex));

        for (int i = 0; i < goodsBeans.size(); i++) {
            // Parsing goods information
            initSpecOption(goodsBeans.get(i).size, i, sizeIds, sizeDetails,
                    sizeLayout, sizeName);
            initSpecOption(goodsBeans.get(i).color, i, colorIds, colorDetails,
                    colorLayout, colorValue);
            initSpecOption(goodsBeans.get(i).package1, i, packageIds,
                    packageDetails, packageLayout, packageName);
            initSpecOption(goodsBeans.get(i).feature1, i, feature1Ids,
                    feature1Details, typeLayout1, featureName1);
            initSpecOption(goodsBeans.get(i).feature2, i, feature2Ids,
                    feature2Details, typeLayout2, featureName2);
            initSpecOption(goodsBeans.get(i).feature3, i, feature3Ids,
                    feature3Details, typeLayout3, featureName3);
            initSpecOption(goodsBeans.get(i).feature4, i, feature4Ids,
                    feature4Details, typeLayout4, featureName4);
            initSpecOption(goodsBeans.get(i).feature5, i, feature5Ids,
                    feature5Details, typeLayout5, featureName5);

        }

        // Refresh price
        updatePrice();

        // Restore the default selections
        restoreSelection(goodsBeans.get(selectedIndex).size, sizeDetails,
                sizeValue, 0, sizeFlow);

        restoreSelection(goodsBeans.get(selectedIndex).package1, packageDetails,
                packageValue, 6, packageFlow);

        restoreSelection(goodsBeans.get(selectedIndex).feature1, feature1Details,
                featureValue1, 1, featureFlow1);

        restoreSelection(goodsBeans.get(selectedIndex).feature2, feature2Details,
                featureValue2, 2, featureFlow2);

        restoreSelection(goodsBeans.get(selectedIndex).feature3, feature3Details,
                featureValue3, 3, featureFlow3);

        restoreSelection(goodsBeans.get(selectedIndex).feature4, feature4Details,
                featureValue4, 4, featureFlow4);

        restoreSelection(goodsBeans.get(selectedIndex).feature5, feature5Details,
                featureValue5, 5, featureFlow5);

        // Parsing color
        if (goodsBeans.get(selectedIndex).color != null
                && goodsBeans.get(selectedIndex).color.length() > 0) {
            // Colour is restored here rather than through restoreSelection because it uses the
            // grid and GoodsPopupColorAdapter instead of a tag flow. The label first received the
            // colour title in initSpecOption and is replaced with the option value here.
            String[] details = goodsBeans.get(selectedIndex).color.split("-");
            selectedColor = goodsBeans.get(selectedIndex).color;
            for (GoodsDetail option : colorDetails) {
                if (option.name.equals(details[1])) {
                    option.checked = 1;
                    colorValue.setText(option.value);
                    break;
                }
            }
            bindColorAdapter();
        }
    }


    /**
     * Sets clickability and one of two fixed background colours from stock. Above zero enables the
     * button; zero or negative disables it.
     */
    private void updateBuyButton(GoodsDetailBean bean) {
        if (bean.stock > 0) {
            buyNowButton.setClickable(true);
            buyNowButton.setBackgroundColor(Color.parseColor("#FE4070"));
        } else {
            buyNowButton.setClickable(false);
            buyNowButton.setBackgroundColor(Color.parseColor("#C4C5C8"));
        }
    }

    // 第一次默认显示价格
    private void updatePrice() {
        // A null priceMode throws here. In "servers" mode, if no bean has checked == 1, the views
        // keep their current text.
        if (priceMode.equals("goods")) {
            currentPriceView.setText(goodsBeans.get(selectedIndex).price + "");
            totalPriceView.setText("￥" + goodsBeans.get(selectedIndex).mprice);
        } else if (priceMode.equals("servers")) {
            for (GoodsDetailBean bean : goodsBeans) {
                if (bean.checked == 1) {
                    currentPriceView.setText(bean.price + "");
                    totalPriceView.setText("￥" + bean.mprice);
                    break;
                }
            }
        }
    }

    /**
     * Scans goodsBeans in order for the first bean whose ordered spec list equals the current
     * selections. Example: choices colour "Color-C1-Red" and size "Size-S1-Small" give
     * [Color-C1-Red, Size-S1-Small]. A bean with only a colour fails the size check, while a bean
     * with both equal strings matches. Without a match, the views show "--" and the no-stock text,
     * and selectedIndex keeps its old value.
     */
    private void refreshSelection() {
        GoodsDetailBean bean;
        List<String> old;
        List<String> specs;
        boolean checked = false;

        for (int i = 0; i < goodsBeans.size(); i++) {
            bean = goodsBeans.get(i);
            // Runs for every bean visited, so the background colour ends up taken from the matched
            // bean, or from the last bean when nothing matches.
            updateBuyButton(bean);
            old = specsOfBean(bean);
            specs = specsOfStrings(selectedColor, selectedSize, selectedPackage, selectedFeature1, selectedFeature2, selectedFeature3, selectedFeature4, selectedFeature5);
            // Checking sizes first keeps sameSpecs from reading past the shorter list; a different
            // number of chosen specs can never match.
            if (old.size() != specs.size()) {
                currentPriceView.setText("--");
                totalPriceView.setText("(该组合无货)");
                dividerView.setVisibility(View.GONE);
            } else if (sameSpecs(specs, old)) {
                checked = true;
                currentPriceView.setText(bean.price + "");
                totalPriceView.setText("￥" + bean.mprice);
                dividerView.setVisibility(View.VISIBLE);
                selectedIndex = i;
                break;
            } else {
                currentPriceView.setText("--");
                totalPriceView.setText("(该组合无货)");
                dividerView.setVisibility(View.GONE);
            }
        }

        // On a match, clickability follows that bean's stock and the listener hears the new index.
        // Otherwise the background is dimmed to alpha 125 out of 255 and clicks are turned off.
        if (checked) {
            buyNowButton.setClickable(goodsBeans.get(selectedIndex).stock > 0);
            buyNowButton.getBackground().setAlpha(255);
            skuListener.onSkuSelected(selectedIndex);
        } else {
            buyNowButton.getBackground().setAlpha(125);
            buyNowButton.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_now:
                // The buy listener gets the view and selectedIndex; the quantity is not part of
                // the call.
                buyListener.onBuyClick(v, selectedIndex);
                break;
            case R.id.btn_reduce:
                // At 1 the count stays 1 and the text is rewritten unchanged.
                if (quantity > 1) {
                    quantity--;
                }
                countView.setText(quantity + "");
                break;
            case R.id.btn_add:
                quantity++;
                countView.setText(quantity + "");
                break;
            default:
                break;
        }
    }

    /**
     * Handles a colour grid tap like a tag tap: it clears and checks options, redraws through
     * colorAdapter, shows the value, rebuilds selectedColor, then searches for the SKU.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        clearChecked(colorDetails);
        GoodsDetail color = colorDetails.get(position);
        color.checked = 1;
        colorAdapter.notifyDataSetChanged();
        colorValue.setText(color.value);
        selectedColor = color.title + "-" + color.name + "-" + color.value;

        refreshSelection();
    }

    /**
     * Receives the buy button view and the selected bean index.
     */
    public interface OnBuyClickListener {
        public void onBuyClick(View view, int index);
    }

    /**
     * refreshSelection calls this only when a bean matches the current selections, passing that
     * bean's index.
     */
    public interface OnSkuSelectedListener {
        public void onSkuSelected(int index);
    }

}
