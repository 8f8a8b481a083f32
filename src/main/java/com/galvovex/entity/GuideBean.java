/*
 * Wraps a result list of guides. Each guide gathers a sequence number and a register date with its
 * registration status, the window for each recipe, and its lists of examine and function requests.
 * Every field is read through getters only.
 */
package com.galvovex.entity;

import java.util.List;

public class GuideBean {
    private List<Guide> result;
    public List<Guide> getResult() { return result; }

    public static class Guide {
        private String seqNo;
        private String registerDate;
        private Register register;
        private List<RecipeList> recipeList;
        private List<ExamineRequest> examineRequestList;
        private List<FunctionRequest> functionRequestList;
        public String getSeqNo() { return seqNo; }
        public String getRegisterDate() { return registerDate; }
        public Register getRegister() { return register; }
        public List<RecipeList> getRecipeList() { return recipeList; }
        public List<ExamineRequest> getExamineRequestList() { return examineRequestList; }
        public List<FunctionRequest> getFunctionRequestList() { return functionRequestList; }

        public static class Register {
            private String status;
            public String getStatus() { return status; }
        }

        /**
         * Each recipe entry exposes only its window.
         */
        public static class RecipeList {
            private String window;
            public String getWindow() { return window; }
        }

        /**
         * Declares no fields, so an element of examineRequestList holds no data; only the list's
         * presence and size can be read.
         */
        public static class ExamineRequest {
        }

        /**
         * Carries only the department where the request is examined.
         */
        public static class FunctionRequest {
            private String examineDepartment;
            public String getExamineDepartment() { return examineDepartment; }
        }
    }
}
