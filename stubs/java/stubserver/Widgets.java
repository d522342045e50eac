// Part of the stub server that stands in for the app's widget and web servers: cricket scores
// (match list and scorecards computed from the ball counts in cricket.json), election results
// (tallies and shares computed from election.json), the ads feed (ad units for each menu
// section), the user-journey config, and the web pages the app opens in a WebView (site pages of
// each story, static pages, video and e-paper pages), plus the generated images and audio.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import stubserver.StubServer.Reply;

import static stubserver.Content.str;

/**
 * Widgets.answer tries Media first, then routes by path and returns null for unknown paths or ids.
 * Cricket figures are recomputed from cricket.json on every request: totals adds batting runs to
 * extras, counts every batsman not "not out" as a wicket and sums the bowlers' balls. score,
 * status, scorecard and pointsTable all build on those totals. In election results each party's
 * total is seats won plus seats leading. Rows are sorted by that total, and the share is the total
 * over all seats, rounded to one decimal. E-paper pages go only to a subscribed user, who is found
 * from the access_token cookie or else the bearer token.
 */
final class Widgets {
    private final StubServer server;
    private final JsonObject cricket = StubServer.data("cricket.json").getAsJsonObject();
    private final JsonObject election = StubServer.data("election.json").getAsJsonObject();

    Widgets(StubServer server) {
        this.server = server;
    }

    Reply answer(Request r) {
        Matcher m;
        Reply media = Media.answer(r);
        if (media != null) return media;
        if (r.at("cricket/matches\\.json")) return Reply.json(matches());
        if ((m = r.match("cricket/match/(\\w+)\\.json")) != null) {
            JsonObject match = match(m.group(1));
            return match == null ? Reply.error(404, "No match " + m.group(1)) : Reply.json(scorecard(match));
        }
        if (r.at("election/results\\.json")) return Reply.json(results());
        if (r.at("ads/[^/]+\\.json")) return Reply.json(adsFeed());
        if (r.at("userjourney(\\.json)?")) return Reply.text(200, "application/json; charset=utf-8", StubServer.read("userjourney.json"));
        if ((m = r.match("pages/([\\w-]+)")) != null) {
            JsonObject page = server.content.feeds.getAsJsonObject("pages").getAsJsonObject(m.group(1));
            return page == null ? null : Reply.html(str(page, "title"), "<p>" + str(page, "body") + "</p>");
        }
        if (r.path.startsWith("/site/") && (m = r.match("[^/]*?-?(\\d{6,9})")) != null) {
            JsonObject a = server.content.byId(m.group(1));
            if (a == null) return null;
            return Reply.html(str(a, "title"), "<p><i>" + str(a, "author") + ", " + str(a, "date") + "</i></p><img src=\""
                    + Content.image(a, "m") + "\">" + Content.bodyHtml(a));
        }
        if ((m = r.match("video/(\\d+)")) != null && r.path.startsWith("/video/")) {
            JsonObject a = server.content.byId(m.group(1));
            return a == null ? null : Reply.html(str(a, "title"), "<video controls poster=\"" + Content.image(a, "m") + "\"></video><p>"
                    + str(a, "intro") + " (" + str(a, "duration") + ")</p>");
        }
        if (r.path.startsWith("/epaper")) {
            // The app hands the reader's bearer token over as the cookie access_token.
            Matcher cookie = java.util.regex.Pattern.compile("access_token=([^;]+)").matcher(r.header("Cookie"));
            JsonObject user = server.accounts.userFor(cookie.find() ? cookie.group(1) : r.bearer());
            if (user == null) return Reply.html("E-paper", "<p>Sign in to read today's e-paper.</p>");
            if (!Accounts.subscribed(user)) return Reply.html("E-paper", "<p>Subscribe to read today's e-paper.</p>");
            StringBuilder b = new StringBuilder("<ul>");
            for (int i = 1; i <= 12; i++) b.append("<li><a href=\"{{BASE}}/img/epaper/page-").append(i).append(".png\">Page ").append(i).append("</a></li>");
            return Reply.html("E-paper", b.append("</ul>").toString());
        }
        return null;
    }

    // ------------------------------------------------------------------ ads

    /** One ad unit per slot for every menu section (and "other"): home top/middle/bottom/sticky, article top/middle/bottom/sticky. */
    JsonObject adsFeed() {
        JsonArray items = new JsonArray();
        List<String> keys = new ArrayList<>();
        for (JsonElement e : StubServer.data("menu.json").getAsJsonObject().getAsJsonArray("Sections")) keys.add(str(e.getAsJsonObject(), "key"));
        keys.add("videos");
        keys.add("other");
        for (String key : keys) {
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            for (String slot : new String[]{"hpt", "hpm", "hpb", "hps", "ast", "asm", "asb", "ass"}) {
                o.addProperty(slot, "/8000/stub_belretra_app/" + key + "_" + slot);
            }
            items.add(o);
        }
        JsonObject root = new JsonObject();
        root.add("ads_items", items);
        return root;
    }

    // ------------------------------------------------------------------ election

    /** Per state: the assembly (seats, leader's colour, seats still to declare) and each party's won, lead and share. */
    JsonObject results() {
        JsonObject parties = election.getAsJsonObject("parties");
        JsonObject root = new JsonObject();
        for (JsonElement e : election.getAsJsonArray("states")) {
            JsonObject s = e.getAsJsonObject();
            int seats = s.get("seats").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            s.getAsJsonArray("results").forEach(x -> rows.add(x.getAsJsonObject()));
            rows.sort((a, b) -> Integer.compare(total(b), total(a)));
            int declared = rows.stream().mapToInt(Widgets::total).sum();
            JsonArray items = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject party = parties.getAsJsonObject(str(row, "party"));
                JsonObject p = new JsonObject();
                p.addProperty("pName", str(row, "party"));
                p.addProperty("pfullName", str(party, "name"));
                p.addProperty("pColor", str(party, "color"));
                p.addProperty("pFlag", "{{BASE}}/img/party/" + str(row, "party").toLowerCase(Locale.ROOT) + ".png");
                p.addProperty("pWon", str(row, "won"));
                p.addProperty("pLead", str(row, "lead"));
                p.addProperty("pLost", "0");
                p.addProperty("pTotalseats", String.valueOf(total(row)));
                p.addProperty("totalpercent", Math.round(1000.0 * total(row) / seats) / 10.0);
                items.add(p);
            }
            JsonObject assembly = new JsonObject();
            assembly.addProperty("aName", str(s, "name"));
            assembly.addProperty("aFullName", str(s, "full_name"));
            assembly.addProperty("aFullNameHindi", str(s, "full_name_hi"));
            assembly.addProperty("aSeats", seats);
            assembly.addProperty("aSeatOthers", seats - declared);
            assembly.addProperty("aColor", rows.isEmpty() ? "#757575" : str(parties.getAsJsonObject(str(rows.get(0), "party")), "color"));
            assembly.addProperty("aColorOthers", "#BDBDBD");
            JsonObject state = new JsonObject();
            state.add("assembly", assembly);
            state.add("items", items);
            root.add(str(s, "key"), state);
        }
        return root;
    }

    private static int total(JsonObject row) {
        return row.get("won").getAsInt() + row.get("lead").getAsInt();
    }

    // ------------------------------------------------------------------ cricket

    private JsonObject match(String id) {
        for (JsonElement e : cricket.getAsJsonArray("matches")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject team(String id) {
        return cricket.getAsJsonObject("teams").getAsJsonObject(id);
    }

    /** Totals of one innings: {runs, wickets, balls}. */
    private static int[] totals(JsonObject innings) {
        int runs = innings.get("extras").getAsInt(), wickets = 0, balls = 0;
        for (JsonElement b : innings.getAsJsonArray("batting")) {
            runs += b.getAsJsonArray().get(1).getAsInt();
            if (!b.getAsJsonArray().get(5).getAsString().equals("not out")) wickets++;
        }
        for (JsonElement b : innings.getAsJsonArray("bowling")) balls += b.getAsJsonArray().get(1).getAsInt();
        return new int[]{runs, wickets, balls};
    }

    private static String overs(int balls) {
        return balls / 6 + (balls % 6 == 0 ? "" : "." + balls % 6);
    }

    private static String rate(int runs, int balls) {
        return balls == 0 ? "0.00" : String.format(Locale.ROOT, "%.2f", runs * 6.0 / balls);
    }

    private JsonObject innings(JsonObject match, String teamId) {
        for (JsonElement e : match.getAsJsonArray("innings")) {
            if (str(e.getAsJsonObject(), "team").equals(teamId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** "182/4 (20)" for a team that has batted, "" otherwise. */
    private String score(JsonObject match, String teamId) {
        JsonObject inn = innings(match, teamId);
        if (inn == null) return "";
        int[] t = totals(inn);
        return t[0] + "/" + t[1] + " (" + overs(t[2]) + ")";
    }

    /** The state of play: the chase equation while live, the margin once completed. */
    private String status(JsonObject match) {
        JsonArray inns = match.getAsJsonArray("innings");
        if (inns.size() < 2) return "Match starts at " + str(match, "time") + " IST";
        int[] first = totals(inns.get(0).getAsJsonObject());
        int[] second = totals(inns.get(1).getAsJsonObject());
        String chasing = str(team(str(inns.get(1).getAsJsonObject(), "team")), "short");
        String batFirst = str(team(str(inns.get(0).getAsJsonObject(), "team")), "short");
        int ballsLeft = match.get("overs").getAsInt() * 6 - second[2];
        if (second[0] > first[0]) return chasing + " won by " + (10 - second[1]) + " wickets";
        if (str(match, "status").equals("live") && second[1] < 10 && ballsLeft > 0) {
            return chasing + " need " + (first[0] + 1 - second[0]) + " runs from " + ballsLeft + " balls";
        }
        return second[0] == first[0] ? "Match tied" : batFirst + " won by " + (first[0] - second[0]) + " runs";
    }

    /** The score widget: one card per match. */
    JsonObject matches() {
        JsonArray list = new JsonArray();
        for (JsonElement e : cricket.getAsJsonArray("matches")) {
            JsonObject match = e.getAsJsonObject();
            String a = str(match, "home"), b = str(match, "away");
            JsonObject details = new JsonObject();
            details.addProperty("tour_id", str(cricket.getAsJsonObject("series"), "id"));
            for (String[] side : new String[][]{{"Teama", a}, {"Teamb", b}}) {
                JsonObject t = team(side[1]);
                details.addProperty(side[0] + "_short_name", str(t, "short"));
                details.addProperty(side[0] + "_name", str(t, "name"));
                details.addProperty(side[0] + "_name_eng", str(t, "name"));
                details.addProperty(side[0] + "_now", String.valueOf(isBatting(match, side[1])));
                details.addProperty(side[0] + "_currentValue", score(match, side[1]));
            }
            details.addProperty("currentStatus", status(match));
            JsonObject card = new JsonObject();
            card.add("matchdetails", details);
            card.addProperty("teama", str(team(a), "name"));
            card.addProperty("teamb", str(team(b), "name"));
            card.addProperty("teama_flag", "{{BASE}}/img/team/" + a + ".png");
            card.addProperty("teamb_flag", "{{BASE}}/img/team/" + b + ".png");
            card.addProperty("match_Id", str(match, "id"));
            card.addProperty("matchfile", "match-" + str(match, "id"));
            card.addProperty("matchdate_ist", str(match, "date"));
            card.addProperty("matchtime_ist", str(match, "time"));
            card.addProperty("venue", str(match, "venue"));
            card.addProperty("match_details_url", Content.CDN + "cricket/match/" + str(match, "id") + ".json");
            card.addProperty("m_status", str(match, "status"));
            list.add(card);
        }
        JsonObject root = new JsonObject();
        root.add("list", list);
        return root;
    }

    private static boolean isBatting(JsonObject match, String teamId) {
        JsonArray inns = match.getAsJsonArray("innings");
        return str(match, "status").equals("live") && inns.size() > 0
                && str(inns.get(inns.size() - 1).getAsJsonObject(), "team").equals(teamId);
    }

    /** One match: above_details (teams, scores, batsmen at the crease), scorestats (innings) and the points table. */
    JsonObject scorecard(JsonObject match) {
        JsonObject series = cricket.getAsJsonObject("series");
        JsonArray participants = new JsonArray();
        for (String id : new String[]{str(match, "home"), str(match, "away")}) {
            JsonObject t = team(id);
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("name", str(t, "name"));
            p.addProperty("name_eng", str(t, "name"));
            p.addProperty("short_name", str(t, "short"));
            p.addProperty("short_name_eng", str(t, "short"));
            p.addProperty("value", score(match, id));
            p.addProperty("now", String.valueOf(isBatting(match, id)));
            p.addProperty("firstup", String.valueOf(str(match.getAsJsonArray("innings").get(0).getAsJsonObject(), "team").equals(id)));
            p.addProperty("highlight", String.valueOf(isBatting(match, id)));
            p.addProperty("teamflag", "{{BASE}}/img/team/" + id + ".png");
            // While live: the batting side's batsmen at the crease as "runs (balls)", the fielding
            // side's last two bowlers of the current innings as "wickets/runs (overs)".
            JsonArray involved = new JsonArray();
            JsonArray inns = match.getAsJsonArray("innings");
            JsonObject current = inns.size() == 0 ? null : inns.get(inns.size() - 1).getAsJsonObject();
            if (str(match, "status").equals("live") && current != null && isBatting(match, id)) {
                for (JsonElement b : current.getAsJsonArray("batting")) {
                    JsonArray line = b.getAsJsonArray();
                    if (!line.get(5).getAsString().equals("not out")) continue;
                    JsonObject player = new JsonObject();
                    player.addProperty("id", line.get(0).getAsString());
                    player.addProperty("name", str(t.getAsJsonObject("players"), line.get(0).getAsString()));
                    player.addProperty("value", line.get(1).getAsString() + " (" + line.get(2).getAsString() + ")");
                    involved.add(player);
                }
            } else if (str(match, "status").equals("live") && current != null) {
                JsonArray bowling = current.getAsJsonArray("bowling");
                for (int i = Math.max(0, bowling.size() - 2); i < bowling.size(); i++) {
                    JsonArray line = bowling.get(i).getAsJsonArray();
                    JsonObject player = new JsonObject();
                    player.addProperty("id", line.get(0).getAsString());
                    player.addProperty("name", str(t.getAsJsonObject("players"), line.get(0).getAsString()));
                    player.addProperty("value", line.get(4).getAsString() + "/" + line.get(3).getAsString() + " (" + overs(line.get(1).getAsInt()) + ")");
                    involved.add(player);
                }
            }
            p.add("players_involved", involved);
            participants.add(p);
        }
        JsonObject m = new JsonObject();
        m.addProperty("game_id", str(match, "id"));
        m.addProperty("event_name", str(team(str(match, "home")), "short") + " vs " + str(team(str(match, "away")), "short"));
        m.addProperty("series_id", str(series, "id"));
        m.addProperty("series_name", str(series, "name"));
        m.addProperty("tour_name", str(series, "name"));
        m.addProperty("venue_name", str(match, "venue"));
        m.addProperty("start_date", str(match, "date") + "T" + str(match, "time"));
        m.addProperty("event_format", "T20");
        m.addProperty("event_state", str(match, "status").equals("live") ? "L" : "R");
        m.addProperty("event_status", str(match, "status").equals("live") ? "Live" : "Match Ended");
        m.addProperty("event_sub_status", status(match));
        m.addProperty("sport", "cricket");
        m.addProperty("has_standings", "true");
        m.add("participants", participants);
        JsonArray matches = new JsonArray();
        matches.add(m);
        JsonObject above = new JsonObject();
        above.add("matches", matches);

        JsonObject root = new JsonObject();
        root.add("above_details", above);
        root.add("scorestats", scoreStats(match));
        root.add("pointstable", pointsTable());
        return root;
    }

    private JsonObject scoreStats(JsonObject match) {
        JsonObject teams = new JsonObject();
        for (String id : new String[]{str(match, "home"), str(match, "away")}) {
            JsonObject t = team(id);
            JsonObject players = new JsonObject();
            for (Map.Entry<String, JsonElement> p : t.getAsJsonObject("players").entrySet()) {
                JsonObject player = new JsonObject();
                player.addProperty("Name_Full", p.getValue().getAsString());
                player.addProperty("Position", String.valueOf(players.size() + 1));
                // Roles from this match: the first-listed player captains; Batting/Bowling for those who batted or bowled.
                if (players.size() == 0) player.addProperty("Iscaptain", "true");
                for (JsonElement e : match.getAsJsonArray("innings")) {
                    for (String part : new String[]{"batting", "bowling"}) {
                        for (JsonElement l : e.getAsJsonObject().getAsJsonArray(part)) {
                            if (l.getAsJsonArray().get(0).getAsString().equals(p.getKey())) {
                                player.add(part.equals("batting") ? "Batting" : "Bowling", new JsonObject());
                            }
                        }
                    }
                }
                players.add(p.getKey(), player);
            }
            JsonObject team = new JsonObject();
            team.addProperty("Name_Full", str(t, "name"));
            team.addProperty("Name_Short", str(t, "short"));
            team.add("Players", players);
            teams.add(id, team);
        }
        JsonArray innings = new JsonArray();
        int number = 1;
        for (JsonElement e : match.getAsJsonArray("innings")) {
            JsonObject inn = e.getAsJsonObject();
            int[] t = totals(inn);
            JsonObject o = new JsonObject();
            o.addProperty("Number", String.valueOf(number++));
            o.addProperty("Battingteam", str(inn, "team"));
            o.addProperty("Bowlingteam", str(inn, "team").equals(str(match, "home")) ? str(match, "away") : str(match, "home"));
            o.addProperty("Total", String.valueOf(t[0]));
            o.addProperty("Wickets", String.valueOf(t[1]));
            o.addProperty("Overs", overs(t[2]));
            o.addProperty("Total_Balls_Bowled", String.valueOf(t[2]));
            o.addProperty("AllotedBalls", String.valueOf(match.get("overs").getAsInt() * 6));
            o.addProperty("AllottedOvers", str(match, "overs"));
            o.addProperty("Runrate", rate(t[0], t[2]));
            o.addProperty("Byes", "0");
            o.addProperty("Legbyes", "0");
            o.addProperty("Wides", str(inn, "extras"));
            o.addProperty("Noballs", "0");
            o.addProperty("Penalty", "0");
            JsonArray batsmen = new JsonArray();
            int pos = 1;
            for (JsonElement b : inn.getAsJsonArray("batting")) {
                JsonArray l = b.getAsJsonArray();
                JsonObject x = new JsonObject();
                x.addProperty("Batsman", l.get(0).getAsString());
                x.addProperty("Number", pos++);
                x.addProperty("Runs", l.get(1).getAsString());
                x.addProperty("Balls", l.get(2).getAsString());
                x.addProperty("Fours", l.get(3).getAsString());
                x.addProperty("Sixes", l.get(4).getAsString());
                x.addProperty("Strikerate", String.format(Locale.ROOT, "%.2f", 100.0 * l.get(1).getAsInt() / Math.max(1, l.get(2).getAsInt())));
                x.addProperty("Howout", l.get(5).getAsString());
                x.addProperty("Howout_short", l.get(5).getAsString());
                x.addProperty("Dismissal", l.get(5).getAsString());
                x.addProperty("Dots", "0");
                batsmen.add(x);
            }
            JsonArray bowlers = new JsonArray();
            pos = 1;
            for (JsonElement b : inn.getAsJsonArray("bowling")) {
                JsonArray l = b.getAsJsonArray();
                JsonObject x = new JsonObject();
                x.addProperty("Bowler", l.get(0).getAsString());
                x.addProperty("Number", pos++);
                x.addProperty("Overs", overs(l.get(1).getAsInt()));
                x.addProperty("Balls_Bowled", l.get(1).getAsString());
                x.addProperty("Maidens", l.get(2).getAsString());
                x.addProperty("Runs", l.get(3).getAsString());
                x.addProperty("Wickets", l.get(4).getAsString());
                x.addProperty("Economyrate", rate(l.get(3).getAsInt(), l.get(1).getAsInt()));
                x.addProperty("Dots", "0");
                x.addProperty("Wides", "0");
                x.addProperty("Noballs", "0");
                bowlers.add(x);
            }
            o.add("Batsmen", batsmen);
            o.add("Bowlers", bowlers);
            o.add("FallofWickets", new JsonArray());
            innings.add(o);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("Team_Home", str(match, "home"));
        detail.addProperty("Team_Away", str(match, "away"));
        detail.addProperty("Status", status(match));
        detail.addProperty("Result", str(match, "status").equals("live") ? "" : status(match));
        JsonObject stats = new JsonObject();
        stats.add("Matchdetail", detail);
        stats.add("Teams", teams);
        stats.add("Innings", innings);
        return stats;
    }

    /** Standings from every match: 2 points a win, net run rate from runs and balls. */
    private JsonObject pointsTable() {
        JsonArray entities = new JsonArray();
        for (Map.Entry<String, JsonElement> t : cricket.getAsJsonObject("teams").entrySet()) {
            String id = t.getKey();
            int played = 0, won = 0, lost = 0, runsFor = 0, ballsFor = 0, runsAgainst = 0, ballsAgainst = 0;
            for (JsonElement e : cricket.getAsJsonArray("matches")) {
                JsonObject match = e.getAsJsonObject();
                if (!id.equals(str(match, "home")) && !id.equals(str(match, "away"))) continue;
                String other = id.equals(str(match, "home")) ? str(match, "away") : str(match, "home");
                JsonObject mine = innings(match, id), theirs = innings(match, other);
                if (!str(match, "status").equals("completed") || mine == null || theirs == null) continue;
                int[] a = totals(mine), b = totals(theirs);
                runsFor += a[0];
                ballsFor += a[2];
                runsAgainst += b[0];
                ballsAgainst += b[2];
                played++;
                if (a[0] > b[0]) won++; else lost++;
            }
            double nrr = (ballsFor == 0 ? 0 : runsFor * 6.0 / ballsFor) - (ballsAgainst == 0 ? 0 : runsAgainst * 6.0 / ballsAgainst);
            JsonObject keys = new JsonObject();
            keys.addProperty("net_run_rate", String.format(Locale.ROOT, "%+.3f", nrr));
            keys.addProperty("points", String.valueOf(won * 2));
            keys.addProperty("events_played", String.valueOf(played));
            keys.addProperty("wins", String.valueOf(won));
            keys.addProperty("lost", String.valueOf(lost));
            for (String k : new String[]{"tied", "away_wins", "home_wins", "no_result"}) keys.addProperty(k, "0");
            JsonObject entity = new JsonObject();
            entity.addProperty("id", id);
            entity.addProperty("name", str(t.getValue().getAsJsonObject(), "name"));
            entity.addProperty("short_name", str(t.getValue().getAsJsonObject(), "short"));
            entity.addProperty("is_qualified", "false");
            entity.addProperty("prev_position", "");
            entity.addProperty("position_status", "");
            entity.add("sport_specific_keys", keys);
            entities.add(entity);
        }
        List<JsonElement> sorted = new ArrayList<>();
        entities.forEach(sorted::add);
        sorted.sort((x, y) -> {
            JsonObject a = x.getAsJsonObject().getAsJsonObject("sport_specific_keys"), b = y.getAsJsonObject().getAsJsonObject("sport_specific_keys");
            int c = Integer.compare(b.get("points").getAsInt(), a.get("points").getAsInt());
            return c != 0 ? c : Double.compare(b.get("net_run_rate").getAsDouble(), a.get("net_run_rate").getAsDouble());
        });
        JsonArray ordered = new JsonArray();
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).getAsJsonObject().addProperty("position", String.valueOf(i + 1));
            ordered.add(sorted.get(i));
        }
        JsonObject ents = new JsonObject();
        ents.add("entity", ordered);
        ents.addProperty("type", "team");
        JsonObject group = new JsonObject();
        group.add("entities", ents);
        group.addProperty("id", "1");
        group.addProperty("name", "Group A");
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject stage = new JsonObject();
        stage.add("group", groups);
        stage.addProperty("type_id", "1");
        stage.addProperty("name", "League");
        stage.addProperty("is_active", "true");
        JsonArray stages = new JsonArray();
        stages.add(stage);
        JsonObject table = new JsonObject();
        table.add("stage", stages);
        return table;
    }
}
