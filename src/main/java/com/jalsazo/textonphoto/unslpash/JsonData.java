/*
 * Plain data holders that mirror the nesting of the API responses: a Photos carries its pixel
 * size, a Urls object and a User object, and a Search wraps a list of Photos under results. Each
 * class holds only private fields with getters and setters and does no checking, so a value
 * missing from the input stays 0 or null.
 */
package com.jalsazo.textonphoto.unslpash;

import java.util.List;

/**
 * Unsplash API responses: a photo list is an array of Photos, a search result a Search.
 */
public class JsonData {

    /**
     * One photo: its width and height in pixels, the links to its images and its author.
     */
    public static class Photos {
        private int width;
        private int height;
        private Urls urls;
        private User user;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public Urls getUrls() {
            return urls;
        }

        public void setUrls(Urls urls) {
            this.urls = urls;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * Two links to the same image, under the regular and small keys.
     */
    public static class Urls {
        private String regular;
        private String small;

        public String getRegular() {
            return regular;
        }

        public void setRegular(String regular) {
            this.regular = regular;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }
    }

    /**
     * username is the handle that UnsplashService puts into the profile link; name is the display
     * name.
     */
    public static class User {
        private String username;
        private String name;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * results stays null if the input had no such list.
     */
    public static class Search {
        private List<Photos> results;

        public List<Photos> getResults() {
            return results;
        }

        public void setResults(List<Photos> results) {
            this.results = results;
        }
    }
}
