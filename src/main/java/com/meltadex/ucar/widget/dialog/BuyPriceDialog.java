/*
 * Shows a car's total cost as one sum line built from the CarInfor price, extra fee and plate fee
 * strings. onCreate binds the views and fills the text once, and tapping confirm closes the
 * dialog.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;

import java.text.DecimalFormat;

public class BuyPriceDialog extends Dialog{
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private CarInfor carInfor;

    public BuyPriceDialog(Context context,int themeResId,CarInfor carInfor){
        super(context,themeResId);
        this.carInfor=carInfor;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_price);
        ButterKnife.bind(this);
        refreshPrice();
    }

    @OnClick(R.id.tv_confirm)
    public void close(){
        dismiss();
    }

    /**
     * Each fee string counts as 0 when null or empty, and is otherwise parsed by Long.parseLong,
     * which throws on text such as a decimal point. The line reads total=price+extra+plate, with
     * each number grouped in threes by the default locale format. For example, price 120000, extra
     * 3000 and plate 500 give 123,500=120,000+3,000+500 in an English locale.
     */
    private void refreshPrice(){

        long price,extraFee,plateFee;
        DecimalFormat df = (DecimalFormat)DecimalFormat.getInstance();
        df.setGroupingSize(3);

        if(carInfor.price==null||carInfor.price.equals("")){
            price=0;
        }else {
            price = Long.parseLong(carInfor.price);
        }

        if(carInfor.extrafee==null||carInfor.extrafee.equals("")){
            extraFee=0;
        }else {
            extraFee = Long.parseLong(carInfor.extrafee);
        }

        if(carInfor.platefee==null||carInfor.platefee.equals("")){
            plateFee=0;
        }else {
            plateFee = Long.parseLong(carInfor.platefee);
        }

        long total=price+extraFee+plateFee;
        String content=df.format(total)+"="+df.format(price)+"+"+df.format(extraFee)+"+"+df.format(plateFee);
        mTvContent.setText(content);
    }
}
