package com.ralsadex.bi.plugin.bean;

import java.util.List;

/** The BI app's control info of a project (read as JSON): per version range, its settings. */
public class ControlBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ProjectConfsBean> projectConfs;

        public List<ProjectConfsBean> getProjectConfs() {
            return projectConfs;
        }

        public static class ProjectConfsBean {
            private String projectId;
            private List<VerConfigsBean> verConfigs;

            public String getProjectId() {
                return projectId;
            }

            public List<VerConfigsBean> getVerConfigs() {
                return verConfigs;
            }

            public void setVerConfigs(List<VerConfigsBean> verConfigs) {
                this.verConfigs = verConfigs;
            }

            public static class VerConfigsBean {
                private List<RangesBean> ranges;
                private String configs;

                public List<RangesBean> getRanges() {
                    return ranges;
                }

                public String getConfigs() {
                    return configs;
                }

                public static class RangesBean {
                    private String min;
                    private String max;

                    public String getMin() {
                        return min;
                    }

                    public String getMax() {
                        return max;
                    }
                }
            }
        }
    }
}
