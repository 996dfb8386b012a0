package com.calsalin.engilsh.bean.mine;

import java.util.List;

/**
 * Pairs a list of GradeUserBean entries with a school introduction string.
 */
public class GradeDetails {
    private List<GradeUserBean> gradeUserBeanList;
    private String schoolIntroduce;
}
