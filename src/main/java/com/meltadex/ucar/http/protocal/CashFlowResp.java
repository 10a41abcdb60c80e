/*
 * Response holding a list of cash flow entries, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.alipay.CashFlowBean;

import java.io.Serializable;
import java.util.List;

public class CashFlowResp  implements Serializable{
	public List<CashFlowBean> cashflow;
}
