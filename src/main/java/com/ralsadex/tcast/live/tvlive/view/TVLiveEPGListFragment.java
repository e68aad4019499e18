/*
 * Shows one channel's programme guide for one day as a vertical list and passes taps back to its
 * host. onCreate reads the date and channel id from the arguments, and onCreateView builds the
 * list and asks the presenter to load programmes, which arrive through showPrograms. A tap on a
 * row's play button goes to presenter.onProgramSelected, and showProgramSelected forwards a
 * selection to the registered OnProgramClickListener along with the fragment's index. The host
 * marks the current row through selectPosition, which moves the adapter's single highlighted
 * position.
 */
package com.ralsadex.tcast.live.tvlive.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralor.main.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.EpgProgram;
import unnamed.EpgProgramContract;
import unnamed.EpgProgramPresenterImpl;

public class TVLiveEPGListFragment extends Fragment implements EpgProgramContract.EpgProgramView {
    private EpgProgramContract.EpgProgramPresenter presenter;

    private RecyclerView recyclerView;
    private EpgAdapter adapter;

    private String date;
    private String channelId;
    /**
     * Supplied by the host through newInstance; it is only echoed back as the first argument of
     * onProgramClick.
     */
    private int index;

    private OnProgramClickListener listener;

    /**
     * Arguments go into a Bundle so they survive the system recreating the fragment; onCreate
     * reads them back under the same keys.
     */
    public static TVLiveEPGListFragment newInstance(String date, String channelId, int index) {
        TVLiveEPGListFragment fragment = new TVLiveEPGListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("date", date);
        arguments.putString("channelId", channelId);
        arguments.putInt("index", index);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            date = arguments.getString("date");
            channelId = arguments.getString("channelId");
            index = arguments.getInt("index");
        }
        // The presenter is handed this fragment as its view, which is how showPrograms and
        // showProgramSelected are reached.
        presenter = new EpgProgramPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tv_live_epg_list, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));

        adapter = new EpgAdapter();
        recyclerView.setAdapter(adapter);
        // With either argument missing nothing is requested, and the list stays empty because
        // getItemCount returns 0 while no programmes are set.
        if (date != null && channelId != null) {
            presenter.loadPrograms(channelId, date);

        }
        return root;
    }

    @Override
    public void showPrograms(List<EpgProgram> programs) {
        // Each call replaces both the list and the click callback; clicks go to the presenter
        // rather than straight to the listener, so the presenter decides what a selection means.
        adapter.setPrograms(programs, new OnItemClickListener() {
            @Override
            public void onItemClick(int position, EpgProgram program) {
                if (presenter != null) {
                    presenter.onProgramSelected(position, program);
                }
            }
        });
    }

    @Override
    public void showProgramSelected(int position, EpgProgram program) {
        // The listener is optional; with none set, a selection is dropped.
        if (listener != null) {
            listener.onProgramClick(index, position, program);
        }
    }

    /**
     * Only valid after onCreateView, because the adapter is created there.
     */
    public void selectPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    public void setListener(OnProgramClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, EpgProgram program);
    }

    public interface OnProgramClickListener {

        void onProgramClick(int index, int position, EpgProgram program);

    }

    /**
     * Common base so the adapter can bind a row through a single bind call; ProgramViewHolder is
     * its only subclass here.
     */
    static abstract class EpgViewHolder extends RecyclerView.ViewHolder {

        public EpgViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position, EpgProgram program, boolean selected);

    }

    static class ProgramViewHolder extends EpgViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView stateView;
        private TextView playButton;


        private OnItemClickListener listener;

        /**
         * One formatter per holder, switched between a parse pattern and a display pattern on
         * every bind.
         */
        private SimpleDateFormat dateFormat;


        public ProgramViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            titleView = itemView.findViewById(com.ralsadex.common.R.id.title);
            timeView = itemView.findViewById(com.ralsadex.common.R.id.time);
            stateView = itemView.findViewById(R.id.play_state);
            playButton = itemView.findViewById(R.id.play);
            this.listener = listener;
            dateFormat = new SimpleDateFormat();
        }

        @Override
        public void bind(int position, EpgProgram program, boolean selected) {
            String title = program.getTitle();
            String startTime = program.getStart();
            String endTime = program.getEnd();
            int playStatus = program.getPlayStatus();

            // These defaults remain when parsing fails: if the start fails both stay empty and the
            // row reads "-"; if only the end fails it reads, for example, "19:30-".
            String startTimeFormated = "";
            String endTimeFormated = "";
            try {

                // Input is a full date-time with seconds; it is printed again with hours and
                // minutes only, so a start time of 19:30:00 shows as 19:30.
                dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                Date startDate = dateFormat.parse(startTime);
                dateFormat.applyPattern("HH:mm");
                startTimeFormated = dateFormat.format(startDate);

                dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                Date endDate = dateFormat.parse(endTime);
                dateFormat.applyPattern("HH:mm");
                endTimeFormated = dateFormat.format(endDate);


            } catch (ParseException e) {
                e.printStackTrace();
            }
            titleView.setText(title);

            // Status 0 gets the second selector and every other status the first; being selectors,
            // the colour also follows the selected state set at the end of bind.
            titleView.setTextColor(itemView.getResources().getColorStateList(playStatus != 0 ? R.color.selector_color_of_tv_live_epg_title
                    :  R.color.selector_color_of_tv_live_epg_title_2

            ));
            timeView.setText(startTimeFormated + "-" + endTimeFormated);
            if (playStatus == 0) {// 已播放
                stateView.setText(itemView.getResources().getString(R.string.program_is_over));
                playButton.setVisibility(View.VISIBLE);
                playButton.setText(R.string.look_back);
            } else if (1 == playStatus) {// 正在播放
                stateView.setText(itemView.getResources().getString(R.string.program_is_playing));
                playButton.setVisibility(View.VISIBLE);
                playButton.setText("直播中");
            } else if (2 == playStatus) { // 未播放
                stateView.setText(itemView.getResources().getString(R.string.program_is_comming));
                // INVISIBLE rather than GONE keeps the button's space in the row.
                playButton.setVisibility(View.INVISIBLE);
            } else {
                playButton.setVisibility(View.INVISIBLE);
                stateView.setText(itemView.getResources().getString(R.string.program_is_comming));
            }

            // Reattached on every bind so that after recycling the click carries this row's
            // current position and programme; only the play button is clickable, and an invisible
            // button takes no taps.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, program);
                    }
                }
            });
            // Drives the selector colours; the adapter passes true only for selectedPosition.
            itemView.setSelected(selected);
        }
    }

    static final class EpgAdapter extends RecyclerView.Adapter {

        private List<EpgProgram> programs;
        private LayoutInflater inflater;
        private OnItemClickListener listener;

        /**
         * -1 means no row is highlighted.
         */
        private int selectedPosition = -1;

        private EpgAdapter() {
        }

        /**
         * The listener is stored and handed to each holder when it is created; getItemCount is 0
         * until this runs, so the first holders already receive it.
         */
        public void setPrograms(List<EpgProgram> programs, OnItemClickListener listener) {
            this.listener = listener;
            this.programs = programs;
            notifyDataSetChanged();
        }

        public void setSelectedPosition(int selectedPosition) {
            int previousPosition = this.selectedPosition;
            this.selectedPosition = selectedPosition;
            // Both the old and the new row are rebound, so the old highlight is cleared and the
            // new one drawn.
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }

        @Override
        public EpgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cached from the first parent's context and reused for later rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            return new ProgramViewHolder(inflater.inflate(R.layout.item_tv_live_epg_list, parent, false), listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((EpgViewHolder) holder, position);
        }

        public void bindViewHolder(EpgViewHolder holder, int position) {
            boolean selected = selectedPosition == position;
            // programs is non-null here, because RecyclerView binds only positions below
            // getItemCount, which is 0 while programs is null.
            holder.bind(position, programs.get(position), selected);
        }

        @Override
        public int getItemCount() {
            return programs == null ? 0 : programs.size();
        }


    }

}
