/*
 * Jackson model of a TV configuration response: the inherited BaseResponse fields plus a data
 * object. That object holds a switch value, a model string, a space value and a list of time
 * windows.
 */
package unnamed;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class TvConfigResponse extends BaseResponse {

    @JsonProperty("data")
    private TvConfigData data;

    public TvConfigData getData() {
        return data;
    }

    public void setData(TvConfigData data) {
        this.data = data;
    }


    public static class TvConfigData {

        @JsonProperty("configSwitch")
        private int configSwitch;
        @JsonProperty("model")
        private String model;
        @JsonProperty("space")
        private int space;
        @JsonProperty("effectTime")
        private List<TimeWindow> effectTime;

        public int getConfigSwitch() {
            return configSwitch;
        }

        public void setConfigSwitch(int configSwitch) {
            this.configSwitch = configSwitch;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getSpace() {
            return space;
        }

        public void setSpace(int space) {
            this.space = space;
        }

        public List<TimeWindow> getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(List<TimeWindow> effectTime) {
            this.effectTime = effectTime;
        }

        /**
         * Each window is a pair of strings and nothing here parses them into times.
         */
        public static class TimeWindow {

            /**
             * The JSON key "effectTime" maps to startTime here, the same key name the parent uses
             * for the list, so inside each element it means the start.
             */
            @JsonProperty("effectTime")
            private String startTime;
            @JsonProperty("endTime")
            private String endTime;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
