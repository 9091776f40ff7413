/*
 * Shows every classify group as a vertical list, each group carrying its own categories. initView
 * passes this fragment to a new HomePresenter and builds the adapter over the shared classifyList.
 * The presenter field is assigned only through setPresenter, and loadData needs it to be set by
 * then. setClasify rebuilds classifyList from the response and refreshes the list. Errors go to
 * the base fragment's handleError.
 */
package cn.talvilio.recipe.frament.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.adapter.ClassifyTypeAdapter;
import cn.talvilio.recipe.entity.ClassHomeEntity;
import cn.talvilio.recipe.entity.ClassifyEntity;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;

import app.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-分类：全部分类组，每组下是它的分类
 */
public class ClassifyHomeFragment extends BaseFragment implements HomeContract.ClassifyHomeView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    // 本地分类数据
    private List<ClassifyEntity.Item> classifyList = new ArrayList<>();
    // 分类组适配器
    private ClassifyTypeAdapter adapter;
    // 分类接口调用
    private HomeContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_home;
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void initView() {
        new HomePresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClassifyTypeAdapter(R.layout.item_classify_type, classifyList, getActivity());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // 获取所有分类
        presenter.getCategoryList();
    }

    @Override
    public void setClasify(List<ClassHomeEntity> list) {
        // When ObjectUtil.isEmpty reports the response empty, the list already on screen stays
        // unchanged rather than being cleared.
        if (ObjectUtil.isEmpty(list)) return;
        // 接口的分类组转换成列表用的数据
        classifyList.clear();
        for (ClassHomeEntity group : list) {
            // Each group gets a fresh category list, so a group whose cateList is null still
            // becomes a row with zero categories.
            List<ClassifyEntity.Item.CateListBean> cates = new ArrayList<>();
            if (group.getCateList() != null) {
                for (ClassHomeEntity.CateListBean cate : group.getCateList()) {
                    // Only the name and the VIP flag are copied across into the list's own bean
                    // type.
                    cates.add(new ClassifyEntity.Item.CateListBean(cate.getName(), cate.getIsVip()));
                }
            }
            classifyList.add(new ClassifyEntity.Item(group.getName(), cates));
        }
        // The adapter holds classifyList itself, so the in-place rebuild above only shows after
        // this full refresh.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setErrorMessage(ErrorMessage message) {
        handleError(message);
    }
}
