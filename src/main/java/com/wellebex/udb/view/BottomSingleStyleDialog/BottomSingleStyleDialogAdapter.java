/*
 * Adapter that shows the dialog's entities, one row each with the entry's content text. Both text
 * views are enabled only for the selected entry, so the row layout's enabled and disabled states
 * show which one is selected. The list is held by reference, so changes the dialog makes to it
 * appear after notifyDataSetChanged.
 */
package com.wellebex.udb.view.BottomSingleStyleDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.udb.R;
import com.wellebex.udb.entity.DialogSingleEntity;

import java.util.List;

/*
 * 单选列表适配器类
 */
public class BottomSingleStyleDialogAdapter extends BaseAdapter
{

  private List<DialogSingleEntity> entities;
  private Context context;
  // 适配器的构造函数，两个参数分别为上下文和选项列表
  public BottomSingleStyleDialogAdapter(Context context, List<DialogSingleEntity> entities)
  {
    this.context = context;
    this.entities = entities;
  }

  @Override
  public DialogSingleEntity getItem(int position)
  {
    return entities.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0; the dialog's click handling works from the position instead.
    return 0;
  }
  @Override
  public int getCount()
  {
    return entities.size();
  }
  public class HolderView {
    TextView nameView;
    TextView selectView;
  }
  @Override
  public View getView(int position, View view, ViewGroup parent) {

    HolderView holder;
    // A recycled row keeps its holder in the view tag, so findViewById runs only when a row is
    // first inflated.
    if (view == null){
      holder = new HolderView();
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wellebex_item_bottom_single_style_dialog,null);
      holder.selectView = (TextView) view.findViewById(R.id.dialogSelTV);
      holder.nameView = (TextView) view.findViewById(R.id.dialogNameTV);
      view.setTag(holder);
    }else {
      holder = (HolderView) view.getTag();
    }
    DialogSingleEntity entity = entities.get(position);
    // Both views must be reset on every bind, because a recycled row may still show the enabled
    // state of a different entry.
    holder.nameView.setEnabled(entity.isSelect());
    holder.selectView.setEnabled(entity.isSelect());
    // A null content is shown as an empty string.
    holder.nameView.setText(entity.getShowContent()==null?"":entity.getShowContent());
    return view;
  }

}
