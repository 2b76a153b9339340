// Part of the stand-in weather service: the list of endpoint groups, one class per part of the app.
package weatherservice;

public class Endpoints {
    static void register(WeatherService s) {
        StaticFiles.register(s);
        HomeWeather.register(s);
        Geocoder.register(s);
        Widgets.register(s);
        Radar.register(s);
        WebApi.register(s);
        Accounts.register(s);
        Tiles.register(s);
        Legends.register(s);
        AppPages.register(s);
        Typhoons.register(s);
        Modules.register(s);
        PointDetails.register(s);
        Rankings.register(s);
        Traffic.register(s);
        IForecast.register(s);
        ModuleTiles.register(s);
        TyphoonOverlays.register(s);
        MyWeatherAlarms.register(s);
        Climate.register(s);
    }
}
