// Stand-in for the app's backend and for Google's geocoding API, servers that can't be had here: an
// HTTP server on this machine with in-memory state seeded from stubs/backend.json. Every reply is
// computed from the request and that state.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Gson GSON = new Gson();

    public final JsonObject passenger;
    public final Map<String, JsonObject> cards = new LinkedHashMap<>();
    public final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    public final List<JsonObject> ratings = new ArrayList<>();
    public byte[] profileImage;
    private final JsonArray mTrips;
    private final JsonArray mPlaces;
    private final HttpServer mServer;
    private int mNextId = 1;

    /** One reply: its status, body and content type. */
    private static class Reply {
        final int code;
        final String body;
        final String type;

        Reply(int code, String body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    public BackendServer(String host, int port) throws IOException {
        JsonObject seed = json(Files.readAllBytes(Paths.get("stubs/backend.json")));
        passenger = seed.getAsJsonObject("passenger");
        mTrips = seed.getAsJsonArray("trips");
        mPlaces = seed.getAsJsonArray("places");
        mServer = HttpServer.create(new InetSocketAddress(host, port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            reply = route(exchange, body);
        } catch (RuntimeException e) {
            reply = message(400, "Malformed request: " + e);
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(HttpExchange exchange, byte[] body) {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/maps/api/geocode/json")) {
            return geocode(query);
        }
        if (!("Bearer " + string(passenger, "Token")).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            return message(401, "Authorization has been denied for this request.");
        }
        String call = exchange.getRequestMethod() + " " + path;
        Matcher id = Pattern.compile("[A-Z]+ /api/[A-Za-z]+/([^/]+)(/.*)?").matcher(call);
        String pathId = id.matches() ? id.group(1) : null;
        if (call.equals("POST /api/Cards")) {
            return addCard(json(body));
        } else if (call.equals("GET /api/Cards")) {
            return ok(GSON.toJson(cards.values()));
        } else if (call.matches("DELETE /api/Cards/[^/]+")) {
            return cards.remove(pathId) == null ? message(404, "No card with id " + pathId) : ok(null);
        } else if (call.matches("PUT /api/Cards/[^/]+/Default")) {
            return makeDefault(pathId);
        } else if (call.equals("GET /api/Passenger/Profile")) {
            return ok(GSON.toJson(profile()));
        } else if (call.equals("PUT /api/Passenger/Profile")) {
            return updateMobile(json(body));
        } else if (call.equals("POST /api/Passenger/ProfileImage")) {
            return uploadImage(multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body));
        } else if (call.equals("GET /api/Passenger/Addresses")) {
            return ok(GSON.toJson(addresses.values()));
        } else if (call.equals("POST /api/Passenger/Addresses")) {
            return addAddress(json(body));
        } else if (call.equals("DELETE /api/Passenger/Addresses")) {
            String addressId = query.get("Id");
            return addresses.remove(addressId) == null ? message(404, "No address with id " + addressId) : ok(null);
        } else if (call.matches("PUT /api/Passenger/[^/]+/Email")) {
            return updateEmail(pathId, json(body));
        } else if (call.equals("PUT /api/Passenger/Password")) {
            return updatePassword(json(body));
        } else if (call.equals("GET /api/Passenger/Reports")) {
            return reports(LocalDate.parse(query.get("From")), LocalDate.parse(query.get("To")));
        } else if (call.equals("POST /api/Rating")) {
            return rate(json(body));
        }
        return message(404, "No such resource: " + call);
    }

    private Reply addCard(JsonObject card) {
        String number = string(card, "CardNumber");
        if (number == null || !number.matches("\\d{12,19}")) {
            return message(400, "The card number must be 12 to 19 digits");
        }
        int year = Integer.parseInt(string(card, "ExpiryYear"));
        YearMonth expiry = YearMonth.of(year < 100 ? 2000 + year : year, Integer.parseInt(string(card, "ExpiryMonth")));
        if (expiry.isBefore(YearMonth.now())) {
            return message(400, "The card has expired");
        }
        for (JsonObject saved : cards.values()) {
            if (number.equals(string(saved, "CardNumber"))) {
                return message(400, "This card is already saved");
            }
        }
        String cardId = "c-" + mNextId++;
        card.addProperty("Id", cardId);
        card.remove("Cvv");
        cards.put(cardId, card);
        if (card.has("IsDefault") && card.get("IsDefault").getAsBoolean()) {
            makeDefault(cardId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Id", cardId);
        answer.addProperty("Message", "Card added");
        return ok(answer.toString());
    }

    private Reply makeDefault(String cardId) {
        if (!cards.containsKey(cardId)) {
            return message(404, "No card with id " + cardId);
        }
        for (Map.Entry<String, JsonObject> card : cards.entrySet()) {
            card.getValue().addProperty("IsDefault", card.getKey().equals(cardId));
        }
        return ok(null);
    }

    private JsonObject profile() {
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"Id", "FirstName", "LastName", "Email", "MobileNumber", "ProfileImage"}) {
            profile.add(field, passenger.get(field));
        }
        return profile;
    }

    private Reply updateMobile(JsonObject fields) {
        String mobile = string(fields, "MobileNumber");
        if (mobile == null || !mobile.matches("\\+?\\d{7,15}")) {
            return message(400, "Invalid mobile number");
        }
        passenger.addProperty("MobileNumber", mobile);
        return ok(GSON.toJson("Mobile number updated"));
    }

    private Reply uploadImage(Map<String, byte[]> parts) {
        byte[] image = parts.get("image");
        byte[] name = parts.get("ImageUrl");
        if (image == null || image.length == 0 || name == null) {
            return message(400, "An image and its name are required");
        }
        profileImage = image;
        InetSocketAddress address = mServer.getAddress();
        String url = "http://" + address.getHostString() + ":" + address.getPort() + "/images/"
                + new String(name, StandardCharsets.UTF_8);
        passenger.addProperty("ProfileImage", url);
        return ok(GSON.toJson(url));
    }

    private Reply addAddress(JsonObject address) {
        if (isBlank(string(address, "Name")) || isBlank(string(address, "Address"))) {
            return message(400, "An address needs a name and a text");
        }
        String addressId = "a-" + mNextId++;
        address.addProperty("Id", addressId);
        addresses.put(addressId, address);
        return ok(address.toString());
    }

    private Reply updateEmail(String passengerId, JsonObject change) {
        if (!passengerId.equals(string(passenger, "Id"))) {
            return message(403, "You can only change your own e-mail");
        }
        String email = string(change, "Email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return message(400, "Invalid e-mail address");
        }
        passenger.addProperty("Email", email);
        return ok(null);
    }

    private Reply updatePassword(JsonObject change) {
        if (!string(passenger, "Password").equals(string(change, "OldPassword"))) {
            return message(400, "The current password is incorrect");
        }
        String newPassword = string(change, "NewPassword");
        if (isBlank(newPassword) || !newPassword.equals(string(change, "ConfirmPassword"))) {
            return message(400, "The new password and its confirmation differ");
        }
        passenger.addProperty("Password", newPassword);
        return ok(null);
    }

    private Reply reports(LocalDate from, LocalDate to) {
        JsonArray trips = new JsonArray();
        double totalFare = 0;
        for (JsonElement trip : mTrips) {
            LocalDate date = LocalDate.parse(string(trip.getAsJsonObject(), "Date"));
            if (!date.isBefore(from) && !date.isAfter(to)) {
                trips.add(trip);
                totalFare += trip.getAsJsonObject().get("Fare").getAsDouble();
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("TotalTrips", trips.size());
        report.addProperty("TotalFare", totalFare);
        report.add("Trips", trips);
        return ok(report.toString());
    }

    private Reply rate(JsonObject rating) {
        JsonElement stars = rating.get("Rating");
        String tripId = string(rating, "TripId");
        boolean knownTrip = false;
        for (JsonElement trip : mTrips) {
            knownTrip |= string(trip.getAsJsonObject(), "Id").equals(tripId);
        }
        if (!knownTrip || stars == null || stars.getAsDouble() != stars.getAsInt()
                || stars.getAsInt() < 1 || stars.getAsInt() > 5) {
            return new Reply(400, "A rating is a whole number from 1 to 5 for one of your trips",
                    "text/plain; charset=utf-8");
        }
        ratings.add(rating);
        return ok(null);
    }

    /** Google's geocoding by address text (matching place names) or by place id. */
    private Reply geocode(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        answer.add("results", results);
        if (!string(passenger, "GoogleApiKey").equals(query.get("key"))) {
            answer.addProperty("status", "REQUEST_DENIED");
            answer.addProperty("error_message", "The provided API key is invalid.");
            return ok(answer.toString());
        }
        String address = query.containsKey("address") ? query.get("address").toLowerCase() : null;
        for (JsonElement element : mPlaces) {
            JsonObject place = element.getAsJsonObject();
            String name = string(place, "Name").toLowerCase();
            // Google geocodes address text against real map data. This server only matches
            // lowercased text against its seeded place names, counting a match when either string
            // contains the other. A request with neither an address nor a place_id gets
            // ZERO_RESULTS here, whereas Google answers INVALID_REQUEST.
            if (address != null ? address.contains(name) || name.contains(address)
                    : string(place, "PlaceId").equals(query.get("place_id"))) {
                JsonObject location = new JsonObject();
                location.add("lat", place.get("Lat"));
                location.add("lng", place.get("Lng"));
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                // Each result carries only formatted_address, place_id and geometry.location,
                // whereas Google's results also include fields such as address_components, types
                // and geometry.viewport.
                JsonObject result = new JsonObject();
                result.addProperty("formatted_address", string(place, "Address"));
                result.addProperty("place_id", string(place, "PlaceId"));
                result.add("geometry", geometry);
                results.add(result);
            }
        }
        answer.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return ok(answer.toString());
    }

    private static Reply ok(String json) {
        return new Reply(200, json, json == null ? null : "application/json; charset=utf-8");
    }

    private static Reply message(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("Message", message);
        return new Reply(code, body.toString(), "application/json; charset=utf-8");
    }

    private static JsonObject json(byte[] body) {
        return GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** The parts of a multipart/form-data body by their names. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        Map<String, byte[]> parts = new HashMap<>();
        // ISO-8859-1 maps each byte to one char and back, so binary parts survive the split.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            Matcher name = PART_NAME.matcher(part.substring(0, headersEnd));
            if (name.find()) {
                parts.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2)
                        .getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
