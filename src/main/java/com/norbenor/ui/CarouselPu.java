/*
 * Shows the downloaded pages of one score full screen, one image per swipe. initView adds a
 * ViewPager that fills the binding's root. initData then reads the QupuBean extra, lists the
 * folder named after the score title under the qupu directory, sorts the files with
 * FileUtils.sortPages and hands them to a PagerAdapter. The activity closes itself when the extra
 * is missing or the folder has no files. Each page is decoded with PuPlayerActivity.getLocalBitmap
 * when the pager instantiates it, and its view is removed when the pager destroys it.
 */
package com.norbenor.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbenor.base.BaseActivity;
import com.norbenor.net.bean.QupuBean;
import com.norbenor.utils.FileUtils;
import com.example.huoying.databinding.ItemImgScrollBinding;
import com.example.huoying.databinding.VpImgBinding;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.gyf.immersionbar.BarHide;

import java.io.File;

/**
 * 全屏翻看乐谱：extra "data" 为 QupuBean，页面图片取自下载的乐谱文件夹（与 PuPlayerActivity 相同的目录和顺序）
 */
public class CarouselPu extends BaseActivity<ItemImgScrollBinding> {

    private ViewPager viewPager;
    /**
     * Starts empty so getCount returns 0 until initData replaces it.
     */
    private File[] pages = new File[0];

    @Override
    protected void initView() {
        immersionBar.fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        viewPager = new ViewPager(this);
        // A ViewPager created in code has no id; generateViewId supplies one that doesn't clash
        // with resource ids.
        viewPager.setId(View.generateViewId());
        viewBinding.getRoot().addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        QupuBean qupuBean = (QupuBean) getIntent().getSerializableExtra("data");
        if (qupuBean == null) {
            finish();
            return;
        }
        File folder = new File(Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator
                + "qupu" + File.separator + qupuBean.getQupu_detail_title());
        // listFiles returns null when the folder is missing or is not a directory, which the next
        // check treats like an empty folder.
        File[] files = folder.listFiles();
        // 乐谱未下载时直接关闭
        if (files == null || files.length == 0) {
            finish();
            return;
        }
        // Sorted in place, so pager position 0 shows the first page.
        FileUtils.sortPages(files);
        pages = files;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so a view matches its key only by
                // identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Passing true attaches the page to the container already, so it is not added
                // again here.
                VpImgBinding page = VpImgBinding.inflate(getLayoutInflater(), container, true);
                page.getRoot().setImageBitmap(PuPlayerActivity.getLocalBitmap(pages[position].getPath()));
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // object is the view returned by instantiateItem for this position.
                container.removeView((View) object);
            }
        });
    }
}
