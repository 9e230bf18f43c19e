/*
 * Keeps one process-wide HelpBean so the help screens can share loaded data; help is null until
 * setHelp runs.
 */
package com.valvatra.lib_menu;

import com.valvatra.lib_menu.bean.HelpBean;

public class HelpHolder {

    private static HelpHolder instance = new HelpHolder();
    private HelpBean help;

    public static HelpHolder getInstance() {
        return instance;
    }

    public HelpBean getHelp() {
        return help;
    }

    public void setHelp(HelpBean help) {
        this.help = help;
    }
}
