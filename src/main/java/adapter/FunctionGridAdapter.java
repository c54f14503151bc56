/*
 * Turns a list of ChatFunctionRes into grid cells built entirely in code: getCount and getItem
 * read the list passed to the constructor, and getView assembles a vertical cell of icon over
 * label for the item at a position. The icon is resolved by name among the app's drawables, and a
 * null or unknown name just leaves it blank.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;
import com.wellebex.ui.chatwidget.listener.FunctionClickListener;

import java.util.List;

/**
 * One page of the chat function grid: each cell shows the drawable named by funPicName over funName,
 * and is handed with its icon to the inflate listener (which badges new functions).
 */
public class FunctionGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChatFunctionRes> functions;
    private final FunctionClickListener inflateListener;

    public FunctionGridAdapter(Context context, List<ChatFunctionRes> functions, FunctionClickListener inflateListener) {
        this.context = context;
        this.functions = functions;
        this.inflateListener = inflateListener;
    }

    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public ChatFunctionRes getItem(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is not used, so each call builds a new cell and the listener runs again for it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatFunctionRes function = functions.get(position);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // Eight dp in pixels, truncated: density 2.0 gives 16, density 1.5 gives 12.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        // getIdentifier yields 0 when no drawable has that name, and a null name short-circuits to
        // 0.
        int iconRes = function.getFunPicName() == null ? 0
                : context.getResources().getIdentifier(function.getFunPicName(), "drawable", context.getPackageName());
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        // The icon is six paddings square, i.e. 48 dp: 96 px at density 2.0.
        cell.addView(icon, new LinearLayout.LayoutParams(padding * 6, padding * 6));
        TextView name = new TextView(context);
        name.setText(function.getFunName());
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        if (inflateListener != null) {
            inflateListener.onFunctionClick(cell, icon, function);
        }
        return cell;
    }
}
