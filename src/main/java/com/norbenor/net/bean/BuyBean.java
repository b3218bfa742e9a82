/*
 * Gson target for the package list; every package field, including price and days, is a String, so
 * numeric use needs parsing.
 */
package com.norbenor.net.bean;

import java.util.List;

/**
 * 可购买的激活码套餐列表
 */
public class BuyBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String type;
        private String name;
        /**
         * Names of the categories a package covers; null if the key is absent.
         */
        private List<TypeListDTO> typeList;
        private String days;
        private String level;
        /**
         * Kept as text, so formatting such as decimals stays as the server sent it.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<TypeListDTO> getTypeList() {
            return typeList;
        }

        public String getDays() {
            return days;
        }

        public String getLevel() {
            return level;
        }

        public String getPrice() {
            return price;
        }

        public static class TypeListDTO {
            private String typeName;

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
