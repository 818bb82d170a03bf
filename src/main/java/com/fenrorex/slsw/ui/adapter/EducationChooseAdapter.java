/*
 * Shows a fixed list of education options and marks one as chosen with a check image. Which row is
 * marked is kept in states, keyed by the position as a string, and seeded from positionChoosed the
 * first time a row is bound. A tap calls setStates, which leaves only the tapped position true,
 * resets positionChoosed to -1 and redraws. It then tells the listener the row's position.
 */
package com.fenrorex.slsw.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

import java.util.HashMap;
import java.util.List;

public class EducationChooseAdapter extends RecyclerView.Adapter<EducationChooseAdapter.EducationChoiceViewHolder>{
    private List<String> educationList;
    private LayoutInflater inflater;
    private OnRecordListener listener;
    /**
     * -1 matches no position, so no row starts marked unless setPosition is called before the rows
     * are bound; setPosition itself does not redraw.
     */
    private int positionChoosed=-1;
    private HashMap<String,Boolean> states = new HashMap<>();
    private Context context;
    public EducationChooseAdapter(Context context,List<String> list){
        this.context=context;
        this.educationList=list;
        inflater=LayoutInflater.from(context);
    }
    public void setPosition(int positionChoosed){
        this.positionChoosed=positionChoosed;
    }
    @Override
    public EducationChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EducationChoiceViewHolder(inflater.inflate(R.layout.education_item,parent,false));
    }
    /**
     * After clearing, states holds just the tapped position as true. positionChoosed is reset to
     * -1 so that rebinding marks no other row from the initial preselection.
     */
    public void setStates(int position){
        states.clear();
        for(String key:states.keySet()){
            states.put(key,false);
        }
        states.put(String.valueOf(position), true);
        setPosition(-1);
        notifyDataSetChanged();
    }

    public static class EducationChoiceViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.choice_item)
        RelativeLayout choiceItem;
        @Bind(R.id.text_choice)
        TextView textChoice;
        @Bind(R.id.choice)
        ImageView choice;
        public EducationChoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public interface OnRecordListener {
        void record(int position);
    }

    @Override
    public void onBindViewHolder(final EducationChoiceViewHolder holder, final int position) {
        holder.textChoice.setText(educationList.get(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStates(holder.getAdapterPosition());
                // listener must be set through setListener before any row is tapped.
                listener.record(position);
            }
        });

        // Items not yet checked take their state from the preselected position
        if(states.get(String.valueOf(holder.getAdapterPosition()))==null
                ||(!states.get(String.valueOf(holder.getAdapterPosition())))){
            if(holder.getAdapterPosition()==positionChoosed){
                states.put(String.valueOf(holder.getAdapterPosition()),true);
            }else{
                states.put(String.valueOf(holder.getAdapterPosition()), false);
            }
        }
        // Visibility is set one way or the other because a recycled holder would otherwise keep
        // the previous row's check. INVISIBLE keeps the row's layout the same whether it is
        // checked or not.
        if(states.get(String.valueOf(holder.getAdapterPosition())) ){
            holder.choice.setVisibility(View.VISIBLE);
        }else{
            holder.choice.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public int getItemCount() {
        // educationList is used as passed to the constructor, so it must not be null.
        return educationList.size();
    }

}
