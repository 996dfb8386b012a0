package com.calsalin.engilsh.bean.course;

import java.io.Serializable;

/**
 * One entry of a unit's module list, wrapping the module under the key modulars.
 */
public class ModularBean implements Serializable {

    private ModularInfo modulars;

    public ModularInfo getModulars() {
        return modulars;
    }

    public static class ModularInfo implements Serializable {
        private String name;
        private String type;//对话 互动 练习
        private String flag;//"0" 未开放
        private String icon;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getFlag() {
            return flag;
        }

        public String getIcon() {
            return icon;
        }
    }
}
