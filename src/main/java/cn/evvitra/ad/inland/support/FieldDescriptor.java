package cn.evvitra.ad.inland.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written from its callers (the telemetry encoders): a named field of an encoded message with its
 * properties (such as its protobuf tag).
 */
public final class FieldDescriptor {
    private final String name;
    private final List<Object> properties;

    private FieldDescriptor(String name, List<Object> properties) {
        this.name = name;
        this.properties = Collections.unmodifiableList(properties);
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public String getName() {
        return name;
    }

    public List<Object> getProperties() {
        return properties;
    }

    public static final class Builder {
        private final String name;
        private final List<Object> properties = new ArrayList<>();

        private Builder(String name) {
            this.name = name;
        }

        public Builder withProperty(Object property) {
            properties.add(property);
            return this;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(name, new ArrayList<>(properties));
        }
    }
}
