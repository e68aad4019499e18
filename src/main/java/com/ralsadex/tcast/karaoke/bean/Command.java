/*
 * Holds one command for the karaoke protocol: a name, two list ids and a text payload, set through
 * Builder and read through getters. KaraProtocol turns a Command into JSON with Gson, which by
 * default leaves out fields that are still null. For example, a command built with only a name
 * serializes as {"commandName":"getAppToken"}.
 */
package com.ralsadex.tcast.karaoke.bean;

public class Command {

    private String commandName;
    private String lastListId;
    private String newListId;
    private String content;

    /**
     * Copies the builder's current values, so later changes to the builder do not affect this
     * command.
     */
    public Command(Builder builder) {
        this.commandName = builder.commandName;
        this.lastListId = builder.lastListId;
        this.newListId = builder.newListId;
        this.content = builder.content;
    }

    public String getCommandName() {
        return commandName;
    }

    public String getLastListId() {
        return lastListId;
    }

    public String getNewListId() {
        return newListId;
    }

    public String getContent() {
        return content;
    }


    public static class Builder {
        private String commandName;
        private String lastListId;
        private String newListId;
        private String content;

        public Builder setCommandName(String commandName) {
            this.commandName = commandName;
            return this;
        }

        public Builder setLastListId(String lastListId) {
            this.lastListId = lastListId;
            return this;
        }

        public Builder setNewListId(String newListId) {
            this.newListId = newListId;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Each call creates a new Command from the builder's current values, so one builder can
         * produce several commands.
         */
        public Command build(){
            return new Command(this);
        }

    }
}
