/*
 * Nests the question list two levels down: page, then data, then each question and answer pair.
 * Both page and data start null, so check each before walking the list.
 */
package com.galvovex.entity;

import java.util.List;

/**
 * One page of the FAQ (/org/faqList).
 */
public class ProblemList {
    private ProblemPage page;

    public ProblemPage getPage() { return page; }

    public static class ProblemPage {
        private List<MyPageEntity> data;

        public List<MyPageEntity> getData() { return data; }

        public static class MyPageEntity {
            private String question;
            private String answer;

            public String getQuestion() { return question; }
            public String getAnswer() { return answer; }
        }
    }
}
