package com.ixdatix.HNScommunicator.sudiary.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinance;
import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinanceDetail;

import java.util.List;

/**
 * Shows one university_list row per city of self-finance colleges: row number and city name.
 * Rows open nothing. Filtering matches the city name.
 */
public class SelfFinanceAdapter extends NameRowAdapter<SelfFinance> implements Filterable {
    public List<SelfFinance> selfFinanceList;
    public List<SelfFinanceDetail> selfFinanceDetailList;

    public SelfFinanceAdapter(Context context, List<SelfFinance> selfFinanceList, List<SelfFinanceDetail> selfFinanceDetailList) {
        super(context);
        this.selfFinanceList = selfFinanceList;
        this.selfFinanceDetailList = selfFinanceDetailList;
    }

    @Override
    protected List<SelfFinance> rows() {
        return selfFinanceList;
    }

    @Override
    protected void setRows(List<SelfFinance> rows) {
        selfFinanceList = rows;
    }

    @Override
    protected String nameOf(SelfFinance row) {
        return row.getCity_name();
    }

    /**
     * Built once, over the list held at the first call.
     */
    @Override
    public Filter getFilter() {
        return nameFilter();
    }
}
