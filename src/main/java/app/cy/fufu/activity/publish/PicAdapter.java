/*
 * Grid adapter for picked photos. While fewer than four are held, it puts an add button at
 * position 0 and shifts the photos by one. getCount, getItem and removeAt all translate positions
 * under this rule. Remote pictures (source 3) load through the image loader; local ones decode
 * from file at the pic_width square size.
 */
package app.cy.fufu.activity.publish;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.BitmapCompressor;
import app.dravonia.utils.StringUtil;

public class PicAdapter extends PublishListAdapter {
    private int realImageWidth;
    private int realImageHeight;
    public PicAdapter(Context context){
        super(context);
        initImageLoader();


        realImageWidth = context.getResources().getDimensionPixelSize(R.dimen.pic_width);
        realImageHeight= realImageWidth;
    }
    /**
     * Number of stored photos, without the add-button slot.
     */
    public int getRealCount() {
        return super.getCount();
    }
    // 不足4张时第0位为添加按钮，其余位置顺延一位
    public PicInfo getPicAt(int pos){
        // With two photos the count is 3: position 0 gives null, 1 gives photo 0 and 2 gives photo
        // 1. With four photos, positions map directly.
        return super.getCount()<4?(pos==0?null:(PicInfo) super.getItem(pos-1)):(PicInfo) super.getItem(pos);
    }
    protected void bindPic(ViewHolder viewHolder, PicInfo picInfo, int index) {
        // The null at position 0 is the add button, drawn with the plus icon.
        if(index==0 && picInfo==null){
            viewHolder.setImageResource(R.id.pic, R.mipmap.plus);
        }else {

            if(picInfo.source==3){
                loadImage(StringUtil.getInstance().toFullUrl(picInfo.picUrl),viewHolder.getImageView(R.id.pic));
            }else {
                viewHolder.getImageView(R.id.pic).setImageBitmap(BitmapCompressor.getInstance().decodeFile(picInfo.picUrl, realImageWidth, realImageHeight));
            }
        }
        viewHolder.getRootView().setOnClickListener(createHolder(viewHolder.getRootView(), index));
    }
    @Override
    public int getLayoutRes(int viewType) {

        return R.layout.pic_item;
    }
    @Override
    public Drawable getPlaceholder(int viewType){
        return super.getPlaceholder(viewType);
    }
    @Override
    protected void bindItem(ViewHolder viewHolder,Object o,int index){
        bindPic(viewHolder,(PicInfo)o,index);
    }
    public void removeAt(int pos){
        // Maps a display position back to a list index: pos itself with four or more photos,
        // otherwise pos-1, so position 2 of two photos removes photo 1.
        if(super.getCount()>=4&& super.getCount()>pos) {
            getItems().remove(pos);
        }else if(super.getCount()> pos -1) {
            getItems().remove(pos-1);
        }
    }
    @Override
    public int getCount() {
        int sum = super.getCount();
        return sum<4?sum+1:sum;
    }

    @Override
    public Object getItem(int i) {
        return getPicAt(i);
    }
}
