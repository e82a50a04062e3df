/*
 * Backs a GridView of withdrawal products from a list supplied by the caller. getCount, getItem
 * and getView read that list directly and never use ArrayAdapter's own item store. getView
 * inflates a cell or reuses a recycled one, shows the product amount as grouped dollars, and shows
 * or hides an overlay depending on the product type. setProducts swaps in a list and asks the grid
 * to redraw.
 */
package com.wellevik.android.module.withdraw;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellevik.android.R;
import com.wellevik.android.model.withdraw.ProductListBean;
import com.garmerel.file.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends ArrayAdapter {

    Context context;
    List<ProductListBean.ProductsBean> products = new ArrayList<>();

    /**
     * The super constructor gets no items, so the base adapter's store stays empty and every count
     * or lookup goes through the products field. The context must be an Activity, because getView
     * casts it to one to get a LayoutInflater.
     */
    public ProductGridAdapter(Context context, int resource, List products) {
        super(context, resource);
        this.context = context;
        this.products = products;
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    public ProductListBean.ProductsBean getProduct(int position) {

        return products.get(position);
    }

    /**
     * notifyDataSetChanged is needed even when the same list instance is passed back after being
     * refilled; without it the grid keeps its old count and cells.
     */
    public void setProducts(List<ProductListBean.ProductsBean> products) {
        this.products = products;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder holder;
        // A null convertView means there is no recycled cell. The child views are looked up once
        // and cached in a GridHolder tag, so later reuses skip findViewById.
        if (convertView == null) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.grid_item, parent, false);
            holder = new GridHolder();
            holder.moneyText =  convertView.findViewById(R.id.tv_money_grid);
            holder.container = convertView.findViewById(R.id.fl_invite_item);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }
        ProductListBean.ProductsBean productsBean = products.get(position);
        holder.moneyText.setText(String.format(context.getString(R.string.dollar_form_with_space), FormatUtils.formatGrouped(productsBean.getAmount())));
        // Visibility is set in both branches because a recycled cell may still carry the previous
        // product's state. Type 1 shows the overlay container and any other type hides it.
        if (productsBean.getProductType() == 1){
            holder.container.setVisibility(View.VISIBLE);
        } else{
            holder.container.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class GridHolder {
        TextView moneyText;
        FrameLayout container;
    }
}
