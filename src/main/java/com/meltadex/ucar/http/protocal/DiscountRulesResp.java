/*
 * Pairs a list of discount rules with a nested balance response.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.DiscountRules;

import java.io.Serializable;
import java.util.List;

public class DiscountRulesResp implements Serializable {
    public List<DiscountRules> rules;
    public BalanceResp balance;
}
