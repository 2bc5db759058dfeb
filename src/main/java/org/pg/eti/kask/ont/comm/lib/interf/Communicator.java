package org.pg.eti.kask.ont.comm.lib.interf;

import java.util.List;

import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.DBOntology;
import org.pg.eti.kask.ont.common.DBProposition;
import org.pg.eti.kask.ont.common.OntologyURI;
import org.pg.eti.kask.ont.common.PropositionData;
import org.pg.eti.kask.ont.common.PropositionDescription;
import org.pg.eti.kask.ont.common.User;
import org.pg.eti.kask.ont.common.VersionedURI;

/**
 * Interfejs dla klasy, se implementuje komunikacj miÄ™dzy Serwerem i Klientem.
 *
 */
public interface Communicator {

	/*
	 * Obsluga wyjatkow:
	 * 
	 * 1. IllegalStateException - jezeli klient nie jest zalogowany do serwera, a korzysta z funkcjonalnosci wymagajacej zalogowania
	 * 2. IllegalArgumentException - jezeli w argumentach przesÅ‚ane sÄ… niepoprawne wartoÅ›ci argumentÃ³w (np. argument null)
	 * 3. GrantAccessException - dla operacji zwiÄ…zanych z zarzÄ…dzaniem ontologiÄ…, gdy nie jesteÅ›my ownerem
	 * 
	 * */
	
    //
    // ontology management
    //
    
    /**
     * Dodaje wybranego u¿ytkownika do listy ekspertów posiadaj¹cych prawo do zatwierdzania zmian na ontologii.
     * Jeœli takie prawa ju¿ by³y nadane wczeœniej, operacja nie zmieni nic w istniej¹cych ustawieniach.
     * Niezale¿nie od u¿ytkownika bed¹cego ekspertem ontologii, owner ka¿dorazowo posiada uprawnienia do wykonania tej operacji.
     * @param userName nazwa u¿ytkownika, dla którego prawa chcemy dodaæ
     * @param baseURI identyfikator BaseURI ontologii
     * @throws GrantAccessException - dla operacji zwi¹zanych z zarz¹dzaniem ontologi¹, gdy nie jesteœmy ownerem
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void addOntologyExpertComm(String userName, OntologyURI baseURI) throws Exception;
    
    /**
     * Zwraca listê baseURI wszystkich ontologii dostêpnych na serwerze dla zalogowanego u¿ytkownika.
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public List<BaseURI> getBaseOntologyURIsComm() throws Exception;

    /**
     * Zwraca listê wszystkich wersji ontologii dostêpnych na serwerze (wszystkich - tzn. zaakceptowanych i odrzuconych)
     * @param baseURI identyfikator BaseURI ontologii
     */
    public List<VersionedURI> getOntologyVersionsComm(OntologyURI baseURI) throws Exception;

    /**
     * Jesli wszystkie wymagane parametry sa podane, zwraca wszystkie ontologie zawierajace podany ciag w nazwie
     * (brana pod uwage jest nazwa ostatniej wersji ontologii). Pobranie ostatnich wersji ontologii odbywa sie przez wywolanie
     * tylko odpowiednich metod zwiazanych z ontologia, a nie wywolane wszystkich metod dostepnych poprzez API
     * 
     * @param text fraza do wyszukania
     * @return Lista uris znalezionych ontologii
     */
    public List<OntologyURI> searchComm(String text) throws Exception;

    /**
     * Sprawdza czy zalogowany u¿ytkownik mo¿e usun¹æ propozycjê ontologii o zadanym identyfikatorze. Usuniêcie jest mo¿liwe, gdy:
     * - Usuwaj¹cy u¿ytkownik jest autorem propozycji
     * - lub usuwaj¹cy u¿ytkownik jest owner'em
     * Gdy operacja jest mo¿liwa, wywo³ywana jest metoda deleteProposition z API "niskiego poziomu", która usuwa tê propozycjê.
     * Uwaga - nie mo¿na usun¹æ zaakceptowanej propozycji!
     * @param propositionID identyfikator propozycji
     * @param ontologyURI identyfikator ontologii, do której ta propozycja pasuje
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void deletePropositionComm(Integer propositionID, VersionedURI ontologyURI) throws Exception;

    /**
     * Zwraca listê wszystkich propozycji aszych o podanej ontologii (odrzuconych przez ownera).
     * @param baseURI identyfikator BaseURI ontologii
     * @return Lista
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public List<PropositionDescription> getRejectedPropositionsComm(OntologyURI baseURI) throws Exception;

    /**
     * Jeœli zalogowany u¿ytkownik ma prawa ownera ontologi, operacja ta zablokuje tê ontologiê, uniemo¿liwiaj¹c u¿ytkownikom - poza ownerem -
     * dowolne operacje zwi¹zane z t¹ ontologi¹ (zakładajac, ze ontologia nie jest jeszcze w tym momencie zablokowana).
     * @param baseURI identyfikator BaseURI ontologii
     * @throws GrantAccessException - gdy nie mogê wykonaæ tej operacji - to znaczy nie jestem ownerem
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void lockOntologyComm(OntologyURI baseURI) throws Exception;
    
    
    /**
     * Jeœli zalogowany u¿ytkownik ma prawa ownera ontologi, operacja ta odblokuje tê ontologiê. W przeciwnym razie wyrzucany jest wyj¹tek GrantAccessException
     * @param baseURI identyfikator BaseURI ontologii
     * @throws GrantAccessException - gdy nie jestem ownerem
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void unlockOntologyComm(OntologyURI baseURI) throws Exception;

    /**
     * Zwraca ownera wybranej ontologii.
     * @param baseURI identyfikator BaseURI ontologii
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public String getOntologyOwnerComm(OntologyURI baseURI) throws Exception;

    /**
     * Operacja udostêpniona jedynie ownerowi ontologii. Jeœli zalogowany u¿ytkownik ma wystarczaj¹ce uprawnienia, st¹d wywo³ana zwana
     * jest metoda z API "niskiego poziomu" przypisuj¹ca nowego ownera ontologii.
     * @param userName nazwa u¿ytkownika, który nowym ownerem ontologii
     * @param baseURI identyfikator BaseURI ontologii
     * @throws GrantAccessException - gdy u¿ytkownik nie maprawa ownera - jestem ownerem
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void setOntologyOwnerComm(String userName, OntologyURI baseURI) throws Exception;
    
    
    /**
     * Zwraca listê userName u¿ytkoników maj¹cych prawo do zatwierdzania zmian na ontologii.
     * @param baseURI identyfikator BaseURI ontologii
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public List<String> getOntologyExpertsComm(OntologyURI baseURI) throws Exception;
    
    /**
     * Usuwa wybranego u¿ytkownika z listy ekspertów posiadaj¹cych prawo do zatwierdzania zmian na ontologii.
     * Jeœli takich praw nie by³o, operacja nie zmieni nic w istniej¹cych ustawieniach.
     * Niezale¿nie od u¿ytkownika bed¹cego ekspertem ontologii, owner ka¿dorazowo posiada uprawnienia do wykonania tej operacji.
     * @param userName - nazwa u¿ytkownika
     * @param baseURI identyfikator BaseURI ontologii
     * @throws GrantAccessException - dla operacji zwi¹zanych z zarz¹dzaniem ontologi¹, gdy nie jesteœmy ownerem
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void removeOntologyExpertComm(String userName, OntologyURI baseURI) throws Exception;


    /**
     * Operacja, któr¹ mo¿e wykonaæ jedynie owner ontologii.
     * Ontologia mo¿e przejœæ w stan zatwierdzony, co oznacza, ¿e wszystkie propozycje historyczne do niej zostaj¹ ustawione na zaakceptowane,
     * a pozosta³e np. na odrzucone.
     * Jeœli zalogowany u¿ytkownik ma prawa ownera ontologi, ontologia ta zostanie ustawiona jako potwierdzona - propozycje historyczne
     * do niej zostan¹ zatwierdzone, pozosta³e odrzucone
     * @param baseURI identyfikator BaseURI ontologii
     * @throws GrantAccessException - gdy u¿ytkownik nie ma prawa ownera - jestem ownerem
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void validateOntologyComm(VersionedURI baseURI) throws Exception;

    /**
     * Metoda pomocnicza - dla danego identyfikatora bazdy danych zwraca opis propozycji
     * @throws GrantAccessException - gdy nie mogê wykonaæ tej operacji - propozycja zaakceptowana
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public PropositionData getPropositionComm(Integer propositionID) throws Exception;
    
    /**
     * Zwraca listê wszystkich propozycji podanego u¿ytkownika do wybranej wersji ontologii.
     * @param baseURI identyfikator BaseURI ontologii
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     * @throws GrantAccessException 
     */
    public List<PropositionDescription> getPropositionsComm(VersionedURI baseURI, String userName) throws Exception;

    /**
     * Zwraca listê wszystkich propozycji podanego u¿ytkownika do wszystkich wersji ontologii.
     * @param userName nazwa u¿ytkownika
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public List<PropositionDescription> getPropositionsComm(String userName) throws Exception;
    
    
    //
    //ONTOLOGY CREATION
    //

    /**
     * Zwraca listê wszystkich propozycji ontologii (nieokreœlonych tj. historycznych, zaakceptowanych i odrzuconych) do wskazanej wersji ontologii
     * @param baseURI identyfikator BaseURI ontologii
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public List<PropositionDescription> getPropositionsComm(VersionedURI baseURI) throws Exception;

    /**
     * Na podstawie obecnej wersji ontologii, listy identyfikatorów zmian do dodania, listy identyfikatorów zmian do usuniêcia,
     * oraz typu wersji - zatwierdzonej lub historycznej, tworzy nowa wersjê ontologii i na jej podstawie propozycjê(je¿eli nie istnia³a wczeœniej).
     * Uwagi: lista identyfikatorów zmian nie musi zawieraæ ¿adnych identyfikatorów, wówczas nowa "sparametryzowana" ontologia nie bêdzie miía ¿adnych zmian
     * w stosunku do ontologii bazowej.
     * @param ontologyURI identyfikator BaseURI ontologii
     * @param propositionsToAdd - lista identyfikatorów zmian - muszê istnieæ w bazie danych uprzednio
     * @param propositionsToRemove - lista identyfikatorów zmian - muszê istnieæ w bazie danych uprzednio
     * @param isValidated typ wersji ontologii - jeœli false, jest to wersja historyczna
     * @throws GrantAccessException - gdy u¿ytkownik nie jest ownerem i ju¿ istnieje propozycja do tej ontologii
     * @throws IllegalArgumentException - gdy jedna ze zmian ma uri przeciwne do uri "parametryzowanej" ontologii
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void createNewVersionComm(VersionedURI ontologyURI, List<Integer> propositionsToAdd, List<Integer> propositionsToRemove, Boolean isValidated) throws Exception;

    /**
     * Tworzy now¹, pust¹ ontologiê z wyznaczonym owner'em.
     * Uwagi: ontologia mo¿e byæ z góry zablokowana - wówczas dostêp bêdzie zablokowany dla innych u¿ytkowników
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void createEmptyOntologyComm(BaseURI baseURI) throws Exception;

    /**
     * Na podstawie parametryzowanej ontologii i baseURI nowej tworzy now¹ wersjê parametryzowanej ontologii, ale z inn¹ baseURI
     * (utworzenie jakby cale drzewko wersji bazowej i nie odrzuconych propozycji od nowa)
     * @param versionedURI - drzewo, którego kopiê tworzymy
     * @param newBaseURI - baseURI, z jakim ta kopia ma zostac utworzona; domyslnie owner nowej ontologii = owner starej
     * @throws IllegalArgumentException - jeœli uri nowej ontologii utworzonej na podstawie podanego uri ju¿ istnieje
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     */
    public void createOntologyDuplicateComm(VersionedURI versionedURI, BaseURI newBaseURI) throws Exception;

    //
    //ontology changes managemenet
    //
    
    /**
     * Uzytkownik, który nie jest ownerem danej ontologii, a ma ni¹ zainteresowanie proponuje pewne zmiany (to jest owa propozycja). Propozycja ta jest nastêpnie propozowana wszystkim ekspertom.
     * Ka¿da propozycja musi odnosiæ siê do wybranej wczeœniej wersji ontologii
     * ontologia musi byæ nie zablokowana i musi byæ wczesniej istniec
     * @throws IllegalArgumentException - gdy w bazowej ontologii dodajemy aksjomat, który ju¿ istnieje, albo gdy usuwamy taki, którego nie ma
     * @throws IllegalStateException - jeœli u¿ytkownik niezalogowany do serwera
     * @throws GrantAccessException 
     */
    public void newPropositionComm(DBProposition propositionData,
            VersionedURI versionedURI) throws Exception;
    
    //
    //basic methods
    //
    
    /**
     * informacje zawarte w historii danej ZAAKCEPTOWANEJ ontologii sa ok
     * Zwraca ontologiê o jednoznacznie okreœlonej wersji.
     * Operacja umo¿liwiona jedynie dla ontologii zatwierdzonych - owner danej ontologii nie mo¿e ich "zobaczyæ"
     * Jeœli baseURI nie bêdzie mia³o podanej wartoœci, bêdzie ona brana z versionedURI,
     * a versionedURI (rozumiane jako wartoœæ parametru z sieci) z baseURI
     * tak najprawdopodobniej bêdzie to robione w servlecie
     */
    public DBOntology getOntologyComm(VersionedURI versionedURI) throws Exception;

    //
    // log in/out
    //

    public void logInComm(String userName, String password)
            throws Exception;

    /**
     * Returns base URIs of the ontologies tied to the given user name.
     */
    public List<BaseURI> getOntologiesByUserComm(String userName)
            throws Exception;

    /**
     * Returns base URIs of ontologies where the given user is an expert.
     */
    public List<BaseURI> getOntologiesByExpertComm(String userName)
            throws Exception;

    /**
     * Reports whether the ontology with this base URI is currently locked.
     */
    public Boolean isLockedComm(OntologyURI baseOntologyURI)
            throws Exception;

    /**
     * Ends the session; later calls that need login are expected to throw IllegalStateException.
     */
    public void logOutComm() throws Exception;
	/**
	 * Lists every user known to the server; declared without public, though interface members are
	 * public anyway.
	 */
	List<User> getUsersComm() throws Exception;

    
    
}
